/*
 * Holds the content of an AnimatedVisibility: a 32dp circular badge with a filled radio icon. The
 * background colour and the drawable are both chosen from the result of isLight(), so they switch
 * together. The clip comes before the background, so the colour fills only the circle. The padding
 * comes after the background, so the 4dp ring stays coloured around the icon.
 */
package it.jalbedex.app.common.compose.abstracts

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
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryYellowLight

// Content of an AnimatedVisibility: a circular badge holding the filled radio icon.
internal val aiItemLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .clip(CircleShape)
            .size(32.dp)
            .background(if (isLight()) secondaryYellowLight else blackDark88)
            .padding(4.dp),
    ) {
        // The icon fills the padded area, which is 32 minus 4 on each side, or 24dp. It is clipped
        // to a circle again. Its null contentDescription marks it as decorative for accessibility.
        Image(
            painterResource(
                if (isLight()) R.drawable.radio_filled_light else R.drawable.radio_filled_dark,
            ),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .fillMaxSize(),
        )
    }
}
