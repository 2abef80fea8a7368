/*
 * Shows the empty result of a text search by handing a search icon, a fixed title and an optional
 * description to the shared EmptySearchContent. The light and dark previews both wrap one shared
 * preview call that uses sample spacing.
 */
package it.jalbedex.app.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.empty.EmptySearchContent
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.search.R

@Composable
fun EmptyTextSearch(
    topSpace: Dp,
    bottomSpace: Dp,
    suggested: Boolean = false
) {
    val icon = R.drawable.search
    val title = stringResource(id = R.string.SEARCH_empty_title)
    // The description is an empty string unless suggested is true, so the default call shows only
    // the icon and the title.
    val description =
        if (suggested) stringResource(id = R.string.SEARCH_empty_description_suggested) else ""
    EmptySearchContent(icon, title, description, topSpace, bottomSpace)
}

@Composable
internal fun EmptyTextSearchPreview() {
    EmptyTextSearch(
        topSpace = 20.dp,
        bottomSpace = 32.dp
    )
}

@Preview
@Composable
private fun EmptyTextSearchLightPreview() {
    JalbeDexTheme(false) {
        EmptyTextSearchPreview()
    }
}

@Preview
@Composable
private fun EmptyTextSearchDarkPreview() {
    JalbeDexTheme(true) {
        EmptyTextSearchPreview()
    }
}
