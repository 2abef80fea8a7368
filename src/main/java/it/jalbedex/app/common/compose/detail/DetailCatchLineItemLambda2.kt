/*
 * Renders DetailCatchLineItem using a constant Lorem ipsum placeholder string as the text
 * argument.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
@Composable
fun DetailCatchLineItemLambda2() {
    DetailCatchLineItem(
        text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. In efficitur risus accumsan, pulvinar sem sed, dignissim ipsum."
    )
}
