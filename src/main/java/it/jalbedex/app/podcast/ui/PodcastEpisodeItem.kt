/*
 * Renders one podcast episode row: a text column on the left with a numbered title, a catchline, a
 * duration label and a progress bar, and on the right a play card, an animated completion badge
 * and an overflow button. The row gets the player controller from PlayerControllerProvider and
 * collects its state flow, so each playback change recomposes the row. That state decides whether
 * this episode is the current media and feeds both the progress bar and the play card. Play, pause
 * and load requests go back to the controller as PlayerAction dispatches, while row taps and
 * overflow taps go to the caller's callbacks.
 */
package it.jalbedex.app.podcast.ui

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.card.CardPlayer
import it.jalbedex.app.common.compose.preview.PreviewWrapper
import it.jalbedex.app.common.compose.progress.Progress
import it.jalbedex.app.common.list.currentProgress
import it.jalbedex.app.common.list.isCurrentMedia
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.player.controller.PlayerAction
import it.jalbedex.app.player.controller.PlayerControllerProvider
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Composable
fun PodcastEpisodeItem(
    article: Article,
    onItemClicked: (Article) -> Unit,
    user : User,
    index: Int,
    onDotsClicked: (String,String) -> Unit,
) {
    val playerController = PlayerControllerProvider.current

    // Collecting the flow as state subscribes this composable, so every new player state value
    // triggers recomposition of the row.
    val playerState = playerController.stateFlow.collectAsState()
    // True when this article's mediaId is the media held in the current player state; the play
    // card uses it.
    val isCurrentMedia = playerState.value.isCurrentMedia(article.mediaId)
    // Can be null, which is why the completion check further down guards it with a safe call.
    val progress = currentProgress(article)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .clickable {
                // A tap anywhere on the row hands back the whole article. The overflow box below
                // has its own clickable, so taps there go to onDotsClicked instead.
                onItemClicked.invoke(article)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {
        // weight(1f) gives the text column whatever width is left after the right-hand column is
        // measured.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
              Text4Books(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
                            // The index is shown exactly as passed in, so index 3 gives "3. " in
                            // primaryVariant, followed by the title in the background colour.
                            append("$index. ")
                        }
                        withStyle(style = SpanStyle(color = MaterialTheme.colors.backgroundFirst)) {
                            append(article.titleEpisode)
                        }
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    lineHeight = 22.sp,
                  color = MaterialTheme.colors.backgroundFirst,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // A null catchline is drawn as empty text.
            Text4Books(
                text = article.catchline ?: "",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                lineHeight = 22.sp,
                color = MaterialTheme.colors.secondary,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))
             Row(
                verticalAlignment = Alignment.CenterVertically
             ) {

                 // Whole minutes come from integer division, so 150 seconds shows "2 min" and
                 // anything under 60 seconds shows "0 min". The colour switches with the light or
                 // dark theme.
                 Text4Books(
                     fontWeight = FontWeight.Medium,
                     fontSize = 12.sp,
                     fontFamily = archivio,
                     lineHeight = 20.sp,
                     color = if (isLight()) black60 else blackDark32,
                     overflow = TextOverflow.Ellipsis,
                     text = "${article.audio.seconds/60} min"
                 )
                 Spacer(modifier = Modifier.width(8.dp))
                 // The second argument calls the two-argument isCurrentMedia function with the
                 // player state and article, not the local Boolean computed above.
                 Progress(progress, isCurrentMedia(playerState.value, article),playerState.value, 4.dp, 80.dp)

             }

        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(bottom = 10.dp)){

                // The second positional argument is true only when the article has a positive
                // audioProgress total. size and canListen share one condition: a premium user, a
                // free article or a freemium user gives a 30dp listenable card, and any other case
                // gives 24dp. onLoadMedia dispatches LoadMediaById with the mediaId of the item
                // the card passes back.
                CardPlayer(
                    data = article,
                    article.audioProgress.total > 0,
                    playerState = playerState.value,
                    isCurrentMedia = isCurrentMedia,
                    size = if (user.is4booksPremium || article.free || user.isFreemium) 30.dp else 24.dp,
                    onPause = {
                        playerController.dispatch(PlayerAction.Pause)
                    },
                    onPlay = {
                        playerController.dispatch(PlayerAction.Play)
                    },
                    onLoadMedia = {
                        playerController.dispatch(PlayerAction.LoadMediaById(it.mediaId))
                    },
                    canListen = user.is4booksPremium || article.free || user.isFreemium)

                // True only when progress is non-null and its completed value is true; a null
                // progress or a null completed hides the badge.
                val isCompleted = progress?.completed != null && progress.completed

                // The badge is aligned CenterEnd inside the same Box as the card. It grows from
                // its centre over 500 ms when the episode completes and shrinks back to its centre
                // over 500 ms when it stops being complete.
                androidx.compose.animation.AnimatedVisibility(
                    visible = isCompleted,
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    enter = expandIn(expandFrom = Alignment.Center, animationSpec = tween(500)),
                    exit = shrinkOut(shrinkTowards = Alignment.Center, animationSpec = tween(500)),
                ) {
                  ProgressRingWithGradient(completed = true, size = 16)
                }
            }

            // A fixed 24dp square is the touch target for the overflow icon. It passes the article
            // id first and the podcast id second.
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .clickable {
                        onDotsClicked.invoke(article.id, article.podcastId)
                    },
                contentAlignment = Alignment.Center,
            ) {

                // The empty string is the icon's content description.
                Icon(
                    painter = painterResource(id = R.drawable.dots_light_more_horizontal),
                    "",
                    modifier = Modifier
                        .size(20.dp),
                    tint = black20,
                )
            }

        }
    }
}

// Draws a linear gradient behind the content, oriented by the given angle in degrees.
fun Modifier.gradientBackground(colors: List<Color>, angle: Float) =
    this.then(
        Modifier.drawBehind {
            // Converts degrees to radians; the cosine and sine below give a unit direction vector.
            val angleRad = angle / 180f * PI
            val x = cos(angleRad).toFloat()
            val y = sin(angleRad).toFloat()
            // Half the diagonal, so for a 300x400 area the radius is 250 and the point below lands
            // on a circle through the corners.
            val radius = sqrt(size.width.pow(2) + size.height.pow(2)) / 2f
            val offset = center + Offset(x * radius, y * radius)

            // Clamps the point into the bounds and flips y so that positive angles point upward on
            // screen. For 300x400 at 0 degrees, the offset (400, 200) becomes (300, 200). At 90
            // degrees, (150, 450) becomes (150, 0).
            val exactOffset = Offset(
                x = min(offset.x.coerceAtLeast(0f), size.width),
                y = size.height - min(offset.y.coerceAtLeast(0f), size.height)
            )

            // Subtracting from (width, height) mirrors the end point through the centre. At 0
            // degrees the gradient runs from (0, 200) to (300, 200), left to right; at 90 degrees
            // it runs from (150, 400) to (150, 0), bottom to top.
            drawRect(
                brush = Brush.linearGradient(
                    colors = colors,
                    start = Offset(size.width, size.height) - exactOffset,
                    end = exactOffset
                ),
                size = size
            )
        }
    )

@Composable
private fun getMinutesText(article: Article): String {
    // Uses audioProgress.total rather than audio.seconds, the field the row's duration label
    // reads.
    val minutes = article.audioProgress.total / 60
    // Only a count above 1 takes the plural resource; 1 and 0 both use the singular one.
    val unite = if (minutes > 1) {
        stringResource(id = it.jalbedex.app.podcast.R.string.PODCAST_minutes)
    } else {
        stringResource(id = it.jalbedex.app.podcast.R.string.PODCAST_minute)
    }
    return "$minutes $unite"
}

@Preview
@Composable
private fun PodcastEpisodeItemPreview() {
    // Builds the row from mock article and user data, with index 1 and callbacks that do nothing.
    val article = Article.mock()
    PodcastEpisodeItem(article = article, onItemClicked = {}, user = User.mock(), index = 1, onDotsClicked = { _, _ -> })
}

@Preview(name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun PodcastEpisodeItemLightPreview() = PreviewWrapper {
    PodcastEpisodeItemPreview()
}

@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PodcastEpisodeItemDarkPreview() = PreviewWrapper {
    PodcastEpisodeItemPreview()
}
