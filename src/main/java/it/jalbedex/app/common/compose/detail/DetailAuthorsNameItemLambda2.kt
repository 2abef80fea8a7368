/*
 * Draws DetailAuthorsNameItem for two Author.mock() values, with prefixResId set to the
 * R.string.COMMON_detail_ideas string resource instead of its default.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.common.R
import it.jalbedex.app.entity.author.Author

@Suppress("TestFunctionName")
@Composable
fun DetailAuthorsNameItemLambda2() {
    DetailAuthorsNameItem(
        authors = listOf(Author.mock(), Author.mock()),
        prefixResId = R.string.COMMON_detail_ideas,
    )
}
