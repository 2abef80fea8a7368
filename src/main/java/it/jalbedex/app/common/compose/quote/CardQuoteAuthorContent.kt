/*
 * Draws the bottom of a quote card: a semicircle background image chosen by light or dark theme,
 * with the author's name drawn over it, both pinned to the bottom centre of a full-width box. As
 * an extension on AnimatedVisibilityScope, it can only be called inside an AnimatedVisibility
 * content block.
 */
package it.jalbedex.app.common.compose.quote

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight

@Composable
internal fun AnimatedVisibilityScope.CardQuoteAuthorContent(
    author: String?,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        val scale = MaterialTheme.dimens.quote.contentScale
        // The empty content description marks the image as decoration for accessibility services.
        Image(
            painter = if (isLight()) painterResource(R.drawable.ic_bg_semi_circle_light)
            else painterResource(R.drawable.ic_bg_semi_circle_dark),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            contentScale = scale
        )
        // Drawn after the image, so it sits on top; a null author shows as empty text, lifted 15
        // dp off the bottom edge.
        Text4Books(
            text = author.orEmpty(),
            modifier = Modifier.padding(bottom = 15.dp).align(Alignment.BottomCenter),
            color = MaterialTheme.colors.primaryVariant,
            fontSize = 12.sp,
            fontFamily = archivio,
            fontWeight = FontWeight.Bold
        )
    }
}
