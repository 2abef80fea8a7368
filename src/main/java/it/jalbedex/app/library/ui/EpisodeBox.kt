package it.jalbedex.app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.library.R

/**
 * Written from its one caller (no body of it came with the app): the closing note under the
 * podcast sections of the library, in the colours of the library's empty states.
 */
@Composable
fun EpisodeBox() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(if (isLight()) secondaryVioletLight.copy(alpha = 0.48f) else blackDark96)
            .padding(16.dp)
    ) {
        Text4Books(
            text = stringResource(R.string.LIBRARY_episode_box),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontFamily = archivio
        )
    }
}
