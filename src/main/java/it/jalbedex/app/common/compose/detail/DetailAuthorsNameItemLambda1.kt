/*
 * Draws DetailAuthorsNameItem for two Author.mock() values, leaving prefixResId at its default.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.author.Author

@Suppress("TestFunctionName")
@Composable
fun DetailAuthorsNameItemLambda1() {
    DetailAuthorsNameItem(
        authors = listOf(Author.mock(), Author.mock()),
    )
}
