/*
 * Shows an article as a card tied to the shared player controller. ArticleItem takes the
 * controller from PlayerControllerProvider and collects its state flow, so the card recomposes
 * when playback changes. It derives display text and access flags from the article and the user,
 * then passes them to CardItem together with play, pause and load callbacks that dispatch
 * PlayerAction values. Two previews render it with mock data in light and night modes.
 */
package it.jalbedex.app.common.compose.article

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.card.CardItem
import it.jalbedex.app.common.compose.preview.PreviewWrapper
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider

@Composable
fun ArticleItem(
    article: Article,
    width: Dp = 200.dp,
    onClick: (Article) -> Unit = {},
    user: User,
    onDotsClicked: (id: String, title: String) -> Unit
) {
    val controller = PlayerControllerProvider.current
    val state by controller.stateFlow.collectAsState()
    val title = article.titleEpisode
    // A null catchline becomes an empty string, so CardItem always receives a non-null
    // description.
    val author = article.catchline ?: ""
    val catchline = article.authors.getAuthorsFormattedString()
    val authorImageUrl = article.thumbs.listThumb ?: article.coverUrl
    // True only when the article is free and the user is neither 4books premium nor freemium. For
    // example, a free article and a user with neither flag give true.
    val premium = article.free && !user.is4booksPremium && !user.isFreemium
    val publishState = article.publishState
    val isCurrent = state.isCurrentMedia(article.mediaId)
    val comingSoon = article.coming
    // An article whose audio total is zero is treated as having no audio.
    val hasAudio = article.audioProgress.total > 0
    val progress = article.currentProgress
    
    // Each callback is remembered with the controller as key, so CardItem gets the same lambda on
    // every recomposition until the controller changes.
    val onPlay =
        remember(key1 = controller) { { controller.dispatch(action = PlayerAction.Play) } }
    val onPause =
        remember(key1 = controller) { { controller.dispatch(action = PlayerAction.Pause) } }
    val onLoad = remember(key1 = controller) {
        { media: Article ->
            controller.dispatch(action = PlayerAction.LoadMediaById(mediaId = media.mediaId))
        }
    }
    
    // Listening is allowed if any one of the three flags is set.
    val hasAccess = user.is4booksPremium || article.free || user.isFreemium
    CardItem(
        item = article,
        playerState = state,
        title = title,
        description = author,
        authors = catchline,
        thumbUrl = authorImageUrl,
        free = premium,
        publishState = publishState,
        isCurrentMedia = isCurrent,
        isComing = comingSoon,
        hasAudio = hasAudio,
        progress = progress,
        cardWidth = width,
        onItemClicked = onClick,
        onPlay = onPlay,
        onPause = onPause,
        onLoadMedia = onLoad,
        canListen = hasAccess,
        onDotsClicked = { id, collection -> onDotsClicked(id, collection.orEmpty()) }
    )
}

@Preview
@Composable
private fun ArticleItemPreview() {
    PreviewWrapper {
        ArticleItem(
            article = Article.mock(),
            onClick = {},
            user = User.mock(),
            onDotsClicked = { _, _ ->

            }
        )
    }
}

/**
 * Same as the light preview, but rendered with the night UI mode.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ArticleItemDarkPreview() {
    PreviewWrapper {
        ArticleItem(
            article = Article.mock(),
            onClick = {},
            user = User.mock(),
            onDotsClicked = { _, _ ->

            }
        )
    }
}
