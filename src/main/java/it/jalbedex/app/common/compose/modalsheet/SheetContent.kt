/*
 * Draws the body of a modal bottom sheet for an item of any type: a padded surface box holds a
 * column with a header (TopSheet), an action area (SheetActions) and a closing spacer. It keeps no
 * state of its own. Library membership and access rights are worked out from the item and user on
 * each composition, and each callback is passed down to the children. Previews show it with mock
 * data in light and dark themes.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.list.free
import it.jalbedex.app.common.list.library
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.download.DownloadStatus

@Composable
fun <T> SheetContent(
    item: T,
    hideBottomSheet: () -> Unit,
    user: User,
    onShareClicked: () -> Unit,
    onLibraryClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    openSubscription: () -> Unit,
    onDownloadCompletedClicked: () -> Unit,
    downloadStatus: DownloadStatus?,
    openAbstract: (String) -> Unit,
    openArticle: (String) -> Unit,
    onAddToQueueClicked: () -> Unit,
    isPodcast: Boolean,
    canFollow: Boolean,
    followPodcast: (String) -> Unit,
) {
    // The background is applied before the padding, so the surface colour also fills the padded
    // margin. wrapContentHeight with bottom alignment makes the box only as tall as its content,
    // pinned to the bottom of any taller space it is given.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(align = Alignment.Bottom)
            .background(MaterialTheme.colors.surface)
            .padding(
                top = 16.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 40.dp
            ),
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // TopSheet gets the same openAbstract and openArticle callbacks as SheetActions, so
            // the header and the actions open an item the same way.
            TopSheet(
                item = item,
                openAbstract = openAbstract,
                openArticle = openArticle,
                hideBottomSheet = { hideBottomSheet() }
            )
            // hasAccess is true when the item is free or the user has either flag set. For
            // example, a non-free item for a user with both isFreemium and is4booksPremium false
            // gives false. isInQueue is fed from isPodcast and isFollowing from canFollow, so
            // callers control those two states through those parameters.
            SheetActions(
                item = item,
                isInLibrary = library(item),
                downloadStatus = downloadStatus,
                hasAccess = free(item) || user.isFreemium || user.is4booksPremium,
                openAbstract = openAbstract,
                openArticle = openArticle,
                onShareClicked = onShareClicked,
                onLibraryClicked = onLibraryClicked,
                onDownloadClicked = onDownloadClicked,
                openSubscription = openSubscription,
                onDownloadCompletedClicked = onDownloadCompletedClicked,
                onAddToQueueClicked = onAddToQueueClicked,
                isInQueue = isPodcast,
                followPodcast = followPodcast,
                isFollowing = canFollow
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * ReadyToDownload and both boolean flags set to true fix the download, queue and follow states
 * shown in the preview.
 */
@Preview
@Composable
private fun AbstractSheetContentPreview() {
    SheetContent(
        item = Abstract.mock(),
        hideBottomSheet = {
        },
        user = User.mock(),
        onShareClicked = {},
        onLibraryClicked = {},
        onDownloadClicked = {},
        openSubscription = {},
        onDownloadCompletedClicked = {},
        downloadStatus = DownloadStatus.ReadyToDownload,
        openAbstract = {},
        openArticle = {},
        onAddToQueueClicked = {},
        isPodcast = true,
        canFollow = true,
        followPodcast = {}
    )
}

/**
 * Wrapping the preview in JalbeDexTheme makes MaterialTheme.colors.surface resolve to that theme's
 * light palette.
 */
@Preview
@Composable
private fun AbstractLightPreview() {
    JalbeDexTheme(
        darkTheme = false,
        content = {
            AbstractSheetContentPreview()
        }
    )
}

@Preview
@Composable
private fun AbstractDarkPreview() {
    JalbeDexTheme(
        darkTheme = true,
        content = {
            AbstractSheetContentPreview()
        }
    )
}
