/*
 * Holds two prebuilt composable lambdas for a note UI: one draws placeholder text at half the
 * alpha of the theme's backgroundFirst color, the other draws a fixed 24 dp image inside a Box.
 */
package it.jalbedex.app.mediaread.ui.note

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.mediaread.R as MediaReadR

/**
 * Vals inside a Kotlin object are created once, so every caller shares the same lambda instances
 * instead of building new ones.
 */
object ComposableSingletons {
    object NoteKt {
        // Placeholder text shown in the empty note field
        internal val lambda_1: @Composable () -> Unit = {
            Text4Books(
                text = stringResource(MediaReadR.string.MEDIA_READ_note_placeholder),
                color = MaterialTheme.colors.backgroundFirst.copy(0.5f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = archivio
            )
        }

        /**
         * The BoxScope receiver means this can only be called from a Box content block; the null
         * content description leaves the image out of accessibility reading.
         */
        internal val lambda_2: @Composable BoxScope.() -> Unit = {
            Image(
                painter = painterResource(it.jalbedex.app.common.R.drawable.radio_filled_light),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}
