/*
 * Draws a right-aligned row that shows the autoplay panel and a theme-tinted dots icon, passing
 * the player state and callbacks it gets at construction into the panel. Callers render it by
 * calling the instance through invoke. Clicking the icon checks the media subtype to choose a
 * callback. Abstract, article and book media look up an id pair through itemId and report it with
 * onDotsClicked. Update media convert their update and report it with onDotsTheUpdateClicked.
 */
package it.jalbedex.app.core.media_audio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.list.itemId
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.player.controller.PlayerState

/**
 * The top bar's trailing content: the autoplay panel and the dots menu of the media shown.
 */
internal class MediaAudioRowContent(
    private val media: Media,
    private val playerState: PlayerState,
    private val onAutoplayChanged: (Boolean) -> Unit,
    private val onNextMediasRetry: () -> Unit,
    private val onDotsClicked: (String, String) -> Unit,
    private val onDotsTheUpdateClicked: (TheUpdate) -> Unit,
) {

    /**
     * Because invoke is an operator, the instance is called like a composable function; each
     * composition reads the media, state and callbacks fixed in the constructor.
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Autoplay controls are only shown for abstracts and articles
            if (media is Media.AbstractMedia || media is Media.ArticleMedia) {
                MediaAudioAutoplayPanel(
                    state = playerState,
                    onAutoplayChange = onAutoplayChanged,
                    onRetry = onNextMediasRetry,
                )
                // The spacer is in the same branch as the panel, so the icon has no leading gap
                // when the panel is hidden.
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The drawable is picked by isLight() and then tinted with backgroundFirst, so both
            // the image resource and its colour follow the current theme.
            Image(
                painter = painterResource(
                    if (isLight()) R.drawable.dots_light_more_horizontal else R.drawable.dots_dark_more_horizontal
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        // Book media take their id from media.abstract; for all three itemId
                        // subtypes a null result makes the click do nothing, and a null second
                        // element is sent as an empty string.
                        when (media) {
                            is Media.AbstractMedia -> itemId(media.abstractDetail)?.let {
                                onDotsClicked(
                                    it.first,
                                    it.second.orEmpty(),
                                )
                            }

                            is Media.ArticleMedia -> itemId(media.article)?.let {
                                onDotsClicked(
                                    it.first,
                                    it.second.orEmpty(),
                                )
                            }

                            is Media.TheUpdateMedia -> onDotsTheUpdateClicked(media.update.toTheUpdate())

                            is Media.BookMedia -> itemId(media.abstract)?.let { onDotsClicked(it.first, it.second.orEmpty()) }
                        }
                    }
                    .padding(end = 4.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
            )
        }
    }
}
