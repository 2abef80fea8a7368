/*
 * Shows a small card menu of actions for a media item kept offline: read, listen when the item has
 * audio, and delete. The caller supplies a callback for each action and gets no other result back.
 * Each label uses the `archivio` font at 12sp, colored `backgroundFirst` in light theme and white
 * in dark theme. The previews render an abstract mock under the default theme, the light theme and
 * the dark theme.
 */
package it.jalbedex.app.offline.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.hasAudio
import it.jalbedex.app.offline.R

@Composable
fun OfflineOptions(
    media: Media,
    onReadClicked: () -> Unit,
    onListenClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = RoundedCornerShape(8.dp)
    Card(
        modifier = Modifier.width(IntrinsicSize.Max).then(modifier),
        shape = shape,
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Swallows clicks on the card background without showing an indication
                .composed {
                    // `remember` can only run inside composition, which is why the clickable is
                    // built in `composed` and not directly in the chain.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {}
                }
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row applies `clickable` before its padding, so the spacing around the label is
            // part of its tap target.
            Text4Books(
                text = stringResource(R.string.OFFLINE_read),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onReadClicked() }
                    .padding(bottom = 10.dp),
                color = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )

            // Spacing stays even either way: read's 10dp bottom plus delete's 10dp top gives 20dp,
            // and with audio the listen row's 10dp above and below gives 20dp on both sides.
            if (media.hasAudio) {
                Text4Books(
                    text = stringResource(R.string.OFFLINE_listen),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onListenClicked() }
                        .padding(vertical = 10.dp),
                    color = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio
                )
            }

            // Only abstract and article media get a delete label; any other subtype shows empty
            // text, yet the row still calls `onDeleteClicked` when tapped.
            Text4Books(
                text = when (media) {
                    is Media.AbstractMedia -> stringResource(R.string.OFFLINE_abstracts_delete)
                    is Media.ArticleMedia -> stringResource(R.string.OFFLINE_articles_delete)
                    else -> ""
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDeleteClicked() }
                    .padding(top = 10.dp),
                color = if (isLight()) MaterialTheme.colors.backgroundFirst else Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )
        }
    }
}

@Preview
@Composable
fun OfflineOptionsPreview() {
    // The mock abstract media makes the preview show the abstracts delete label; the no-op lambdas
    // make taps do nothing.
    val media = Media.AbstractMedia.mock()
    OfflineOptions(media, {}, {}, {})
}

@Preview
@Composable
private fun AbstractOfflineOptionsLightPreview() {
    // Wraps the shared preview in the light theme, so labels take the `backgroundFirst` color.
    JalbeDexTheme(darkTheme = false) {
        OfflineOptionsPreview()
    }
}

@Preview
@Composable
private fun AbstractOfflineOptionsDarkPreview() {
    // In the dark theme `isLight()` is expected to be false, so labels render white.
    JalbeDexTheme(darkTheme = true) {
        OfflineOptionsPreview()
    }
}
