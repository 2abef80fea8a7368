package it.jalbedex.app.common.compose.abstracts

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.card.CardItem
import it.jalbedex.app.common.compose.preview.PreviewWrapper
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider

/**
 * onDotsClicked has no default, so every caller must supply the dots handler.
 */
@Composable
fun AbstractItem(
    abstract: Abstract,
    user: User,
    width: Dp = 200.dp,
    onClick: (Abstract) -> Unit = {},
    justPublished: Boolean = false,
    onDotsClicked: (id: String, title: String) -> Unit,
) {
    val controller = PlayerControllerProvider.current
    // Collected as state so the card recomposes on every player emission and its play and pause
    // controls follow the shared controller.
    val playbackState by controller.stateFlow.collectAsState()

    // free and canListen overlap. A free abstract shown to a user who is neither premium nor
    // freemium gets free = true and canListen = true, while a paid abstract for that user gets both
    // false. The player shows only when audioProgress.total > 0, so a total of 0 hides it.
    // isCurrentMedia compares media ids, so only the card whose abstract matches the controller's
    // current media is marked.
    CardItem(
        item = abstract,
        playerState = playbackState,
        title = abstract.title,
        description = abstract.catchline.orEmpty(),
        authors = abstract.authors.getAuthorsFormattedString(),
        thumbUrl = abstract.thumbs.carouselThumb,
        isComing = false,
        free = abstract.free && !user.is4booksPremium && !user.isFreemium,
        publishState = abstract.publishState,
        hasAudio = abstract.audioProgress.total > 0,
        isCurrentMedia = playbackState.isCurrentMedia(abstract.mediaId),
        progress = abstract.currentProgress,
        cardWidth = width,
        onItemClicked = onClick,
        onPlay = { controller.dispatch(action = PlayerAction.Play) },
        onPause = { controller.dispatch(action = PlayerAction.Pause) },
        onLoadMedia = {
            controller.dispatch(
                action = PlayerAction.LoadMediaById(
                    mediaId = it.mediaId
                )
            )
        },
        canListen = user.is4booksPremium || abstract.free || user.isFreemium,
        onDotsClicked = { id, collection -> onDotsClicked(id, collection.orEmpty()) },
    )
}

/**
 * Uses a mock abstract and user and a 100 dp width; the dark preview repeats the same data.
 */
@Preview("AbstractItem")
@Composable
private fun AbstractItemPreview() {
    PreviewWrapper {
        AbstractItem(
            abstract = Abstract.mock(),
            user = User.mock(),
            width = 100.dp,
            onClick = { },
            onDotsClicked = { _, _ -> },
        )
    }
}

@Preview("AbstractItem", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AbstractItemDarkPreview() {
    PreviewWrapper {
        AbstractItem(
            abstract = Abstract.mock(),
            user = User.mock(),
            width = 100.dp,
            onClick = { },
            onDotsClicked = { _, _ -> },
        )
    }
}
