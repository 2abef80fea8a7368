/*
 * Renders one TutorialItem as a centered, width-filling column with the image on top, then the
 * title and the subtitle, each only when its id is set. Text is looked up from its id during
 * composition through stringResource, so callers pass ids rather than strings. The two previews
 * draw the same mock item, one in the light theme and one in the dark theme.
 */
@file:JvmName("TutorialItemKt")

package it.jalbedex.app.common.compose.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.extension.checkDrawableResources
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * Callers may override the image scale and both font sizes. The defaults are Crop, 28.sp and
 * 20.sp. Line heights stay at 28.sp for the title and 22.sp for the subtitle whatever size is
 * passed.
 */
@Composable
fun TutorialItem(
    item: TutorialItem,
    scale: ContentScale = ContentScale.Crop,
    titleFontSize: TextUnit = 28.sp,
    subtitleFontSize: TextUnit = 20.sp,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is placed first, fills the width and takes the height it needs under the given
        // scale.
        checkDrawableResources(
            item.image,
            contentScale = scale,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )
        if (item.title != null) {
            // The spacer sits inside the null check, so an item without a title gets no 16.dp gap,
            // and a subtitle-only item is separated from the image only by its own 8.dp gap.
            Spacer(modifier = Modifier.height(16.dp))
            Text4Books(
                text = stringResource(item.title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = titleFontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )
        }
        if (item.subtitle != null) {
            // The smaller 8.dp gap keeps the subtitle close to the title, and the secondary color
            // sets it apart from the title.
            Spacer(modifier = Modifier.height(8.dp))
            Text4Books(
                text = stringResource(item.subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.secondary,
                fontSize = subtitleFontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }
}

@Preview
@Composable
private fun TutorialItemPreview() {
    JalbeDexTheme(darkTheme = false) {
        TutorialItem(
            item = TutorialItem.mock()
        )
    }
}

@Preview
@Composable
private fun TutorialItemDarkPreview() {
    // This preview matches the one above but uses the dark theme, so the theme-driven text colors
    // can be compared.
    JalbeDexTheme(darkTheme = true) {
        TutorialItem(
            item = TutorialItem.mock()
        )
    }
}
