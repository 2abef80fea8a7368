/*
 * Draws DetailCatchLineItem with a fixed two-sentence Lorem ipsum placeholder as its text.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
@Composable
fun DetailCatchLineItemLambda1() {
    DetailCatchLineItem(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum."
    )
}
