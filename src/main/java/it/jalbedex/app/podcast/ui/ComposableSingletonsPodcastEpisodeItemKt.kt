/*
 * Holds reusable composable lambdas for the podcast episode item: a round badge with a radio icon
 * that runs inside an animated-visibility scope, and preview content. lambda-3 and lambda-5 pass
 * lambda-2 and lambda-4 to JalbeDexTheme with darkTheme set to false and true, so the same
 * PodcastEpisodeItemPreview renders once in the light theme and once in the dark theme.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:class-naming")
internal object ComposableSingletonsPodcastEpisodeItemKt {


    /**
     * The order of the modifiers matters here. clip comes before background, so the fill is drawn
     * as a circle. padding comes last, so the 4dp inset shrinks only the content, leaving a 24dp
     * image inside the 32dp circle.
     */
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .clip(shape = CircleShape)
                .size(32.dp)
                .background(color = if (isLight()) secondaryYellowLight else blackDark88)
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            // The drawable is chosen by the same isLight() check as the background color, so the
            // badge and its icon switch theme together.
            Image(
                painter = painterResource(
                    id = if (isLight()) {
                        R.drawable.radio_filled_light
                    } else {
                        R.drawable.radio_filled_dark
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .clip(shape = CircleShape)
                    .fillMaxSize()
            )
        }
    }


    internal val `lambda-2`: @Composable () -> Unit = {
        PodcastEpisodeItemPreview()
    }


    internal val `lambda-3`: @Composable () -> Unit = {
        JalbeDexTheme(darkTheme = false, `lambda-2`)
    }


    internal val `lambda-4`: @Composable () -> Unit = {
        PodcastEpisodeItemPreview()
    }


    internal val `lambda-5`: @Composable () -> Unit = {
        JalbeDexTheme(darkTheme = true, `lambda-4`)
    }
}
