/*
 * Renders the end screen for a media item inside an animated-visibility scope. Abstract, book and
 * article media get a full-size media end view with a transparent top bar layered over it; any
 * other media type renders nothing.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import it.jalbedex.app.common.compose.media.MediaEnd
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.media.Media

internal class MediaAudioVisibilityContent(
    private val media: Media,
    private val onFeedback: (Feedback, Boolean) -> Unit,
    private val slideOutRight: MutableState<Boolean>,
    private val onBack: () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        if (media is Media.AbstractMedia || media is Media.BookMedia || media is Media.ArticleMedia) {
            Box(modifier = Modifier.fillMaxSize()) {
                // MediaEnd reports slide-out changes through a Boolean callback, which writes into
                // the shared slideOutRight state so composables reading it recompose.
                MediaEnd(
                    media = media,
                    modifier = Modifier.fillMaxSize(),
                    onFeedback = onFeedback,
                    slideOutRight = {
                        slideOutRight.value = it
                    }
                )
                // Declared after MediaEnd, this box draws on top; status bar padding keeps the bar
                // clear of the system status bar, and the transparent background lets the content
                // show through.
                Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
                    JalbeDexTopAppBar(
                        modifier = Modifier.fillMaxWidth(),
                        onNavigationClicked = onBack,
                        backgroundColor = Color.Transparent
                    )
                }
            }
        }
    }
}
