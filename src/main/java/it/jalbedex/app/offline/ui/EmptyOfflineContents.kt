/*
 * Renders an offline list's empty state: picks a description for the page type and passes it, with
 * a fixed icon and paddings, plus goToMain, to the shared Empty composable.
 */
package it.jalbedex.app.offline.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.empty.Empty
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.offline.R

@Composable
fun EmptyOfflineContents(
    page: OfflinePage?,
    goToMain: () -> Unit,
) {
    val drawable = R.drawable.download_done
    // A null page or any other page type gets an empty description.
    val text =
        when (page) {
            is OfflinePage.Articles -> stringResource(R.string.OFFLINE_articles_empty_description)
            is OfflinePage.Abstracts -> stringResource(R.string.OFFLINE_abstracts_empty_description)
            else -> ""
        }
    Empty(
        icon = drawable,
        description = text,
        goToMain = goToMain,
        topPadding = 32.dp,
        buttonPadding = 24.dp,
    )
}
