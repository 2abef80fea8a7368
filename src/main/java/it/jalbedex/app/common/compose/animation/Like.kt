/*
 * Draws a centered icon button whose taps report the next like or dislike feedback value through a
 * callback. Neither composable holds state: each works out the next value from the feedback it is
 * given, so the caller must store the result and pass it back in. With the default callback, taps
 * do nothing.
 */
package it.jalbedex.app.common.compose.animation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import it.jalbedex.app.common.compose.button.ScaleButton
import it.jalbedex.app.entity.feedback.Feedback

/**
 * Example: from Dislike or Empty a tap reports Like, and from Like it reports Empty. Unless the
 * caller passes the new value back as feedback, every tap reports the same result.
 */
@Composable
fun Like(size: Dp, feedback: Feedback, icon: Int, function: (Feedback) -> Unit = {}) {
    // The box fills its parent and centers the button, so the icon sits in the middle of the given
    // area.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ScaleButton(
            modifier = Modifier.wrapContentSize(),
            // Tapping again while liked clears the feedback
            onClick = { function(if (feedback is Feedback.Like) Feedback.Empty else Feedback.Like) },
            content = {
                Image(
                    painterResource(icon), null,
                    modifier = Modifier.size(size = size),
                )
            }
        )
    }
}

/**
 * From Like or Empty a tap reports Dislike, so a single tap switches a like straight to a dislike.
 */
@Composable
fun Dislike(size: Dp, feedback: Feedback, icon: Int, function: (Feedback) -> Unit = {}) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ScaleButton(
            modifier = Modifier.wrapContentSize(),
            // Tapping again while disliked clears the feedback
            onClick = { function(if (feedback is Feedback.Dislike) Feedback.Empty else Feedback.Dislike) },
            content = {
                Image(
                    painterResource(icon), null,
                    modifier = Modifier.size(size = size),
                )
            }
        )
    }
}
