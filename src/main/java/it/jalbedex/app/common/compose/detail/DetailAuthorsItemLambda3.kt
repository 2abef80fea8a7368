/*
 * Calls detailAuthorsItem from a LazyColumn content block so it runs in a lazy list, passing two
 * Author.mock() values.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.author.Author

@Suppress("TestFunctionName")
@Composable
fun DetailAuthorsItemLambda3() {
    LazyColumn {
        detailAuthorsItem(
            authors = listOf(Author.mock(), Author.mock()),
        )
    }
}
