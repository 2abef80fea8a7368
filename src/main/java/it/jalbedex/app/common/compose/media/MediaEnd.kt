/*
 * Shows a panel at the end of a media item that asks the user to rate it with dislike or like
 * buttons. MediaEnd draws nothing unless the media has a feedback value. When it has one, MediaEnd
 * covers its area with a surface-colored box that takes all taps and hands the rest to
 * MediaEndFeedback. A tap on either button waits one second, then calls onFeedback with the chosen
 * value and true, then calls slideOutRight(true). MediaEndBuyOrShare picks its title, description
 * and share label from the media subtype, and slides in from the right once the feedback is
 * anything but Empty.
 */
package it.jalbedex.app.common.compose.media

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.animation.Dislike
import it.jalbedex.app.common.compose.animation.Like
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.feedback
import it.jalbedex.app.entity.media.title

import kotlinx.coroutines.delay

/**
 * The current media.feedback decides which of the two icons is drawn in its "on" state. Both
 * callbacks are invoked from a coroutine, never directly from the tap.
 */
@Composable
fun MediaEnd(
    media: Media,
    modifier: Modifier = Modifier,
    onFeedback: (Feedback, Boolean) -> Unit,
    slideOutRight: (Boolean) -> Unit,
) {
    // A null feedback makes the function emit nothing at all, so the caller's modifier is not
    // applied either.
    media.feedback?.let { feedback ->
        Box(
            modifier = modifier
                .composed {
                    // remember needs a composition, and composed gives this modifier chain one, so
                    // each call site keeps its own interaction source. The empty onClick still
                    // makes the box take taps, so they never reach content drawn underneath it.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                } // consume clicks without a ripple
                .background(color = MaterialTheme.colors.surface),
        ) {
            MediaEndFeedback(feedback, onFeedback, slideOutRight)
        }
    }
}

/**
 * The Column fills all the space it is given and centers its children vertically. Image, texts and
 * button row follow in a fixed order, separated by spacers of 16, 12 and 24 dp.
 */
@Composable
private fun MediaEndFeedback(
    feedback: Feedback,
    onFeedback: (Feedback, Boolean) -> Unit,
    slideOutRight: (Boolean) -> Unit,
) {
    // The scope comes from rememberCoroutineScope, so it is cancelled when this composable leaves
    // composition. A tap whose one-second wait has not finished by then may never reach the
    // callbacks.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {

        // Immagine
        Image(
            painter = painterResource(
                id = if (isLight()) R.drawable.media_end_feedback else R.drawable.media_end_feedback_dark
            ),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(Modifier.height(16.dp))

        // Messaggio di apertura
        Text4Books(
            text = stringResource(R.string.COMMON_media_end_feedback_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        )

        Spacer(Modifier.height(12.dp))

        // Descrizione
        Text4Books(
            text = stringResource(R.string.COMMON_media_end_feedback_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = MaterialTheme.colors.secondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )

        Spacer(Modifier.height(24.dp))

        // Dislike / Like
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {

            // The outer circle is 60 dp with a 5 dp border. The inner disc is 50 dp, and 60 − 2×5
            // = 50, so the disc fills the space inside the ring exactly.
            Box(
                modifier = Modifier
                    .size(size = 60.dp)
                    .border(
                        width = 5.dp,
                        color = if (isLight()) secondaryVioletLight else blackDark92,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(size = 50.dp)
                        .background(
                            color = MaterialTheme.colors.primary,
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Only a current value of Dislike shows the "on" icon; Empty and Like both
                    // show "off". This `when` has no else branch, so it must cover every Feedback
                    // case for the code to compile.
                    val dislikeIcon = when (feedback) {
                        Feedback.Dislike -> R.drawable.dislike_on
                        Feedback.Empty -> R.drawable.dislike_off
                        Feedback.Like -> R.drawable.dislike_off
                    }

                    // Dislike receives the size, the current feedback and the chosen icon. Its
                    // lambda argument `it` is the Feedback value that gets forwarded to
                    // onFeedback.
                    Dislike(20.dp, feedback, dislikeIcon) {
                        scope.launchSafe {
                            // The callbacks run only after a 1000 ms wait. A second tap during
                            // that wait starts a second coroutine, so the callbacks can fire
                            // twice.
                            delay(1000)

                            // onFeedback is called before slideOutRight, so the caller already has
                            // the new value when it is told to slide out.
                            onFeedback(it, true)
                            slideOutRight(true)
                        }
                    }
                }
            }

            // A 30 dp gap separates the two 60 dp buttons, which makes the centered row 150 dp
            // wide.
            Spacer(Modifier.width(30.dp))

            Box(
                modifier = Modifier
                    .size(size = 60.dp)
                    .border(
                        width = 5.dp,
                        color = if (isLight()) secondaryVioletLight else blackDark92,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(size = 50.dp)
                        .background(
                            color = MaterialTheme.colors.primary,
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // This mirrors the dislike selection: "on" appears only for Like.
                    val likeIcon = when (feedback) {
                        Feedback.Dislike -> R.drawable.like_off
                        Feedback.Empty -> R.drawable.like_off
                        Feedback.Like -> R.drawable.like_on
                    }

                    // This follows the same wait-then-report order as the dislike button, with
                    // `it` forwarded to onFeedback.
                    Like(20.dp, feedback, likeIcon) {
                        scope.launchSafe {
                            delay(1000)

                            onFeedback(it, true)
                            slideOutRight(true)
                        }
                    }
                }
            }
        }
    }
}


/**
 * Texts and buttons depend on the media subtype: AbstractMedia and BookMedia share one set of
 * strings, and ArticleMedia has its own. Both click callbacks default to doing nothing.
 */
@Composable
private fun MediaEndBuyOrShare(
    media: Media,
    feedback: Feedback,
    onBuyClicked: () -> Unit = {},
    onShareClicked: () -> Unit = {},
) {
    // Any subtype other than the three named here gives null, which is later shown as empty text.
    val titleText = when (media) {
        is Media.AbstractMedia,
        is Media.BookMedia -> stringResource(R.string.COMMON_media_end_abstract_title)
        is Media.ArticleMedia -> stringResource(R.string.COMMON_media_end_article_title)
        else -> null
    }

    // For abstracts and books, media.title is passed as a format argument into the description
    // string. Articles use a fixed string with no arguments.
    val description = when (media) {
        is Media.AbstractMedia,
        is Media.BookMedia -> stringResource(R.string.COMMON_media_end_abstract_description, media.title)
        is Media.ArticleMedia -> stringResource(R.string.COMMON_media_end_article_description)
        else -> null
    }

    val shareButtonText = when (media) {
        is Media.AbstractMedia,
        is Media.BookMedia -> stringResource(R.string.COMMON_media_end_abstract_share_button)
        is Media.ArticleMedia -> stringResource(R.string.COMMON_media_end_article_share_button)
        else -> null
    }

    // The shop link is shown only for abstracts and books. Articles and any other subtype get only
    // the share button.
    val showShopButton = when (media) {
        is Media.AbstractMedia,
        is Media.BookMedia -> true
        else -> false
    }

    // This string is read even when the shop link stays hidden, because stringResource is a
    // composable call.
    val shopButtonText = stringResource(R.string.COMMON_media_end_shop_button)

    // The offset lambdas return the full width `it`, so over 400 ms the column enters from the
    // right edge and leaves toward it. It becomes hidden again whenever the feedback goes back to
    // Empty.
    AnimatedVisibility(
        visible = feedback !is Feedback.Empty,
        enter = slideInHorizontally(animationSpec = tween(400)) { it },
        exit = slideOutHorizontally(animationSpec = tween(400)) { it },
    ) {
        // Horizontal padding of 20 dp sits on the column here, whereas the feedback panel pads
        // each text on its own.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {

            // Title
            Text4Books(
                text = titleText ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(40.dp))

            // Description
            Text4Books(
                text = description ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(40.dp))

            // Share
            JalbeDexButton(
                text = shareButtonText ?: "",
                modifier = Modifier.fillMaxWidth(),
                onClick = onShareClicked,
                backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                textColor = Color.White,
            )

            // The 20 dp spacer sits inside this condition, so no gap is left when the shop link is
            // hidden.
            if (showShopButton) {
                Spacer(Modifier.height(20.dp))

                // Shop
                Text4Books(
                    text = buildAnnotatedString {
                        // Only the shop label is underlined; the rest of the text style comes from
                        // the Text4Books parameters below.
                        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                            append(shopButtonText)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().clickable { onBuyClicked() },
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * This preview and the next one each draw only a full-size surface-colored box. They differ only
 * in the flag passed to JalbeDexTheme.
 */
@Preview
@Composable
private fun MediaEndPreview() {
    JalbeDexTheme(false) {
        Box(
            modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colors.surface),
        )
    }
}

/**
 * This renders the same empty surface box as the preview above, this time with true passed to
 * JalbeDexTheme.
 */
@Preview
@Composable
private fun MediaEndDarkPreview() {
    JalbeDexTheme(true) {
        Box(
            modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colors.surface),
        )
    }
}
