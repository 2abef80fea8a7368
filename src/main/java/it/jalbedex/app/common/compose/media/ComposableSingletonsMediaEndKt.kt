/*
 * Holds two composable lambdas that each render MediaEnd at full size from mock media, with
 * callbacks that do nothing. They differ only in the like feedback on the media detail.
 */
package it.jalbedex.app.common.compose.media

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media

@Suppress("FunctionNaming")
internal object ComposableSingletonsMediaEndKt {
    /**
     * Replaces the mock detail's like with Feedback.Empty, so MediaEnd draws the state where no
     * like feedback is set.
     */
    @JvmField
    val lambda_1: @Composable (() -> Unit) = {
        val media = Media.mock()
            .copy(
                abstractDetail = AbstractDetail.mock().copy(like = Feedback.Empty)
            )
        MediaEnd(
            media = media,
            modifier = Modifier.fillMaxSize(),
            onFeedback = { _, _ -> },
            slideOutRight = { },
        )
    }

    /**
     * Passes Media.mock() unchanged, so MediaEnd shows whatever like value the mock supplies.
     */
    @JvmField
    val lambda_2: @Composable (() -> Unit) = {
        val media = Media.mock()
        MediaEnd(
            media = media,
            modifier = Modifier.fillMaxSize(),
            onFeedback = { _, _ -> },
            slideOutRight = { },
        )
    }
}
