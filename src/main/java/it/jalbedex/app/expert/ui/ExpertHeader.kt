/*
 * Draws an expert's collapsing-toolbar header: a two-tone backdrop, a round portrait loaded
 * asynchronously, and an app bar titled with the expert's name. The backdrop and the portrait both
 * use parallax(1f) inside the collapsing toolbar scope. The app bar reads the scaffold's toolbar
 * progress to choose its title color. If image loading fails, the painter's error state shows the
 * bundled logo, fitted, padded and tinted.
 */
package it.jalbedex.app.expert.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import it.jalbedex.app.common.compose.collapse.CollapsingShadowAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.entity.expert.ExpertDetail
import it.jalbedex.app.expert.R
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope

@Composable
fun CollapsingToolbarScope.ExpertHeader(
    collapsingState: CollapsingToolbarScaffoldState,
    expert: ExpertDetail,
    onBack: () -> Unit,
) {
    // weight(1f) gives the lower strip the 50dp left over from the 200dp column after the 150dp
    // colored band, so the portrait below can straddle the line between the two colors.
    Column(modifier = Modifier.fillMaxWidth().height(200.dp).parallax(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier.fillMaxWidth().height(150.dp).background(if (isLight()) MaterialTheme.colors.surfaceSelected else blackDark96))
        Box(modifier = Modifier.fillMaxWidth().weight(1f).background(MaterialTheme.colors.background))
    }
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current).data(expert.image)
            .error(R.drawable.logo).build(),
    )
    // With 90dp top padding, the 107dp circle spans from 90dp to 197dp and crosses the band's edge
    // at 150dp.
    Box(modifier = Modifier.fillMaxSize().padding(top = 90.dp).parallax(1f)) {
        // This circle sits behind the 100dp image and leaves a 3.5dp ring of band color on each
        // side.
        Box(
            modifier = Modifier.size(107.dp).align(Alignment.TopCenter).background(if (isLight()) MaterialTheme.colors.surfaceSelected else blackDark96, CircleShape),
        )
        // All three error checks read the same painter.state, so they switch together. Because the
        // padding comes after the clip, the logo is drawn in an 80dp area inside the 100dp circle.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(100.dp)
                .clip(CircleShape)
                .padding(all = if (painter.state is AsyncImagePainter.State.Error) 10.dp else 0.dp)
                .align(Alignment.TopCenter),
            contentScale = if (painter.state is AsyncImagePainter.State.Error) {
                ContentScale.Fit
            } else {
                ContentScale.Crop
            },
            colorFilter = if (painter.state is AsyncImagePainter.State.Error) {
                // Only the error logo is tinted with the primary color, so loaded photos keep
                // their own colors.
                ColorFilter.tint(MaterialTheme.colors.primary)
            } else {
                null
            },
        )
    }
    // The title is white only when the progress is exactly 0f. Any other progress uses
    // backgroundFirst.
    CollapsingShadowAppBar(collapsingState, "${expert.firstName} ${expert.lastName}", if (collapsingState.toolbarState.progress == 0f) Color.White else MaterialTheme.colors.backgroundFirst, IconType.Back, onBack)
}
