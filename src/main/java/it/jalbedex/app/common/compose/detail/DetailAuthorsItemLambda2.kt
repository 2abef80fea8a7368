/*
 * Shows detailAuthorsItem inside a LazyColumn content block, given a list of two Author.mock()
 * values.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.author.Author

@Suppress("TestFunctionName")
@Composable
fun DetailAuthorsItemLambda2() {
    LazyColumn {
        detailAuthorsItem(
            authors = listOf(Author.mock(), Author.mock()),
        )
    }
}
