/*
 * Draws a bottom bar for an audio media item: an 88dp row with up to three equal-weight slots
 * holding a dislike toggle, a read button and a like toggle. MediaAudioBottomBar decides which
 * slots exist and what each tap reports. AudioBottomBarItem draws one slot, with a top divider, a
 * scaling button and a themed tint. The feedback toggles only work out the next Feedback value and
 * pass it to onFeedbackChange, so the caller must hold the state and pass the updated feedback
 * back in.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.button.ScaleButton
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.core.R
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.isReadable

/**
 * A null feedback removes both feedback slots, and a media that is not readable hides the read
 * icon. Every feedback change is reported with sendToServer set to false.
 */
@Composable
fun MediaAudioBottomBar(
    media: Media,
    onFeedbackChange: (Feedback, sendToServer: Boolean) -> Unit = { _, _ -> },
    onReadClick: () -> Unit = { },
    feedback: Feedback?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The slots use weight(1f), so any slots that are present share the row equally. With
            // a null feedback only the middle box remains, and it takes the full width.
            if (feedback != null) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    AudioBottomBarItem(
                        icon = when (feedback) {
                            // Only Dislike shows the filled dislike icon, so Like and Empty look
                            // the same here.
                            Feedback.Empty -> R.drawable.dislike_off
                            Feedback.Dislike -> R.drawable.dislike_on
                            Feedback.Like -> R.drawable.dislike_off
                        },
                        size = 20.dp,
                        alignment = Alignment.TopStart,
                        onClick = {
                            onFeedbackChange(
                                if (feedback is Feedback.Dislike) Feedback.Empty else Feedback.Dislike,
                                false
                            )
                        }
                    )
                }
            }
            // The source is remembered so it stays the same across recompositions. Together with
            // indication = null, this makes the whole slot tappable with no ripple.
            val source = remember { MutableInteractionSource() }
            // This box keeps its third of the row even when the read icon is hidden, so the two
            // feedback slots keep their positions. Both the box and the inner button call
            // onReadClick.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickable(interactionSource = source, indication = null, onClick = onReadClick),
                contentAlignment = Alignment.TopStart
            ) {
                if (media.isReadable) {
                    AudioBottomBarItem(
                        icon = R.drawable.read,
                        onClick = onReadClick,
                        size = 17.dp,
                        central = true
                    )
                }
            }
            // This mirrors the dislike slot but is aligned TopEnd. Tapping while Like is set gives
            // Empty, and tapping from Empty or Dislike gives Like.
            if (feedback != null) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    AudioBottomBarItem(
                        icon = when (feedback) {
                            Feedback.Empty -> R.drawable.like_off
                            Feedback.Dislike -> R.drawable.like_off
                            Feedback.Like -> R.drawable.like_on
                        },
                        size = 20.dp,
                        alignment = Alignment.TopEnd,
                        onClick = {
                            onFeedbackChange(
                                if (feedback is Feedback.Like) Feedback.Empty else Feedback.Like,
                                false
                            )
                        }
                    )
                }
            }
        }
    }
}

// central indica il pulsante centrale: sfondo circolare e colori in evidenza,
// altrimenti è un pulsante normale
@Composable
private fun AudioBottomBarItem(
    @DrawableRes icon: Int,
    onClick: () -> Unit = {},
    size: Dp,
    alignment: Alignment = Alignment.TopCenter,
    central: Boolean = false
) {
    // A central item gets a 40dp circle with 8dp padding, which leaves 24dp for the icon. That
    // icon fills the space, so the size argument is ignored, as with the 17dp passed for read.
    val contentModifier = if (central) {
        Modifier
            .size(40.dp)
            .background(
                color = if (isLight())
                    secondaryVioletLight
                else
                    blackDark92,
                shape = CircleShape
            )
            .padding(8.dp)
    } else {
        Modifier.fillMaxSize()
    }
    // For a normal item the padding grows the image past its icon size. For example, size 20dp
    // gives a 52dp by 60dp image, which makes a larger tap area.
    val imageModifier = if (central) {
        Modifier.fillMaxSize()
    } else Modifier
        .padding(
            start = 16.dp,
            top = 20.dp,
            end = 16.dp,
            bottom = 20.dp
        )
        .size(size)
    // The Divider and the Box are both emitted straight into the caller's Box, so they overlap
    // instead of stacking. The divider sits on the top edge of each slot, and the slots together
    // draw one line across the bar.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .width(1.dp),
        color = MaterialTheme.colors.onSecondary
    )
    // Only a central item is pushed 12dp down from the top edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = if (central) 12.dp else 0.dp),
        contentAlignment = alignment
    ) {
        Box(
            modifier = contentModifier,
            contentAlignment = alignment
        ) {
            ScaleButton(
                modifier = Modifier.wrapContentSize(),
                onClick = onClick
            ) {
                // The tint depends on the theme and the central flag. In light theme a central
                // icon uses primary and a normal one primaryBlack. In dark theme a central icon
                // uses secondaryYellow and a normal one white.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = imageModifier,
                    colorFilter = ColorFilter.tint(
                        if (isLight()) {
                            if (central)
                                MaterialTheme.colors.primary
                            else primaryBlack
                        } else
                            if (central)
                                secondaryYellow
                            else Color.White,
                    )
                )
            }
        }
    }
}

/**
 * Feedback.Empty makes both feedback slots appear with their off icons. The callbacks keep their
 * no-op defaults.
 */
@Preview
@Composable
private fun MediaAudioBottomBarPreview() {
    JalbeDexTheme(false) {
        MediaAudioBottomBar(
            feedback = Feedback.Empty,
            media = Media.AbstractMedia.mock(),
        )
    }
}
