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
import it.jalbedex.app.entity.abstracts.AbstractBook
import it.jalbedex.app.entity.abstracts.BookThumbs
import it.jalbedex.app.entity.media.getMediaId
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

    // draft and content overlap. A free abstract shown to a user who is neither premium nor
    // freemium gets draft = true and content = true, while a paid abstract for that user gets both
    // false. Dots show only when audioProgress.total > 0, so a total of 0 hides them. isEpisode
    // compares media ids, so only the card whose abstract matches the controller's current media
    // is marked.
    CardItem(
        item = abstract,
        playbackState = playbackState,
        title = abstract.title,
        catchline = abstract.catchline.orEmpty(),
        author = getAuthorsFormattedString(abstract.authors),
        image = abstract.thumbs.carouselThumb,
        justPublished = justPublished,
        draft = abstract.free && !user.is4booksPremium && !user.isFreemium,
        publishState = abstract.publishState,
        showDots = abstract.audioProgress.total > 0,
        isEpisode = playbackState.isCurrentMedia(abstract.getMediaId()),
        isExpanded = false,
        progress = abstract.currentProgress,
        width = width,
        onClick = onClick,
        onPlay = { controller.dispatch(action = PlayerAction.Play) },
        onPause = { controller.dispatch(action = PlayerAction.Pause) },
        onPlayEpisode = {
            controller.dispatch(
                action = PlayerAction.LoadMediaById(
                    id = it.getMediaId()
                )
            )
        },
        content = user.is4booksPremium || abstract.free || user.isFreemium,
        onDotsClicked = onDotsClicked,
    )
}

/**
 * Uses a default User() and a 100 dp width; the dark preview repeats the same data.
 */
@Preview("AbstractItem")
@Composable
private fun AbstractItemPreview() {
    PreviewWrapper {
        AbstractItem(
            abstract = AbstractBook(
                title = "Il nome della rosa",
                brandingColor = "ec8a8d",
                thumbs = BookThumbs(
                    carouselThumb = "https://images.example/marketing_images/360x507/carousel_360x507.jpg",
                    libraryThumb = "https://images.example/marketing_images/165x232/promo_165x232.jpg",
                    collectionThumb = "https://images.example/covers/546x736/cover.jpg"
                )
            ),
            user = User(),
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
            abstract = AbstractBook(
                title = "Il nome della rosa",
                brandingColor = "ec8a8d",
                thumbs = BookThumbs(
                    carouselThumb = "https://images.example/marketing_images/360x507/carousel_360x507.jpg",
                    libraryThumb = "https://images.example/marketing_images/165x232/promo_165x232.jpg",
                    collectionThumb = "https://images.example/covers/546x736/cover.jpg"
                )
            ),
            user = User(),
            width = 100.dp,
            onClick = { },
            onDotsClicked = { _, _ -> },
        )
    }
}
