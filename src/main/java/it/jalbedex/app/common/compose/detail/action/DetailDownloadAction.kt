/*
 * Renders the download button of a detail screen's action row. It chooses the label, the click
 * handler and the visual from the current download status. Three parallel `when` expressions map
 * each status to a text resource, to one of three callbacks, and to either a static icon or a
 * progress ring. The private helpers pick their colors from the theme, and most of those colors
 * also depend on whether it is light.
 */
package it.jalbedex.app.common.compose.detail.action

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.progress.CircularProgress
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.secondaryYellowLight
import it.jalbedex.app.entity.download.DownloadStatus

@Composable
fun RowScope.DetailDownloadAction(
    downloadStatus: DownloadStatus,
    onDownloadClicked: () -> Unit,
    onDownloadStopClicked: () -> Unit,
    onDownloadCompletedClicked: () -> Unit
) {
    // Starting and Downloading share the progress label, and Fail reuses the initial download
    // label, so a failed download shows the same text as one not yet started.
    val title = when (downloadStatus) {
        DownloadStatus.ReadyToDownload -> R.string.COMMON_detail_download
        DownloadStatus.Starting -> R.string.COMMON_detail_download_progress
        is DownloadStatus.Downloading -> R.string.COMMON_detail_download_progress
        DownloadStatus.Completed -> R.string.COMMON_detail_download_done
        DownloadStatus.Fail -> R.string.COMMON_detail_download
    }

    // The handler is remembered and keyed on the status and all three callbacks, so it is rebuilt
    // only when one of them changes; dropping a key would leave a stale callback wired to the
    // click.
    val onClick = remember(downloadStatus, onDownloadStopClicked, onDownloadCompletedClicked, onDownloadClicked) {
        {
            when {
                // Starting and Downloading both route to stop and Completed to the completed
                // callback; ReadyToDownload and Fail fall to the else branch and trigger a new
                // download.
                downloadStatus is DownloadStatus.Downloading || downloadStatus == DownloadStatus.Starting -> onDownloadStopClicked()
                downloadStatus == DownloadStatus.Completed -> onDownloadCompletedClicked()
                else -> onDownloadClicked()
            }
        }
    }

    DetailAbstractAction(
        textId = title,
        onClick = onClick,
        content = {
            when (downloadStatus) {
                DownloadStatus.ReadyToDownload -> DownloadIcon(R.drawable.download)
                // Starting shows the ring with zero progress, while Downloading divides its
                // progress by 100, so a value of 45 becomes 0.45f.
                DownloadStatus.Starting -> DownloadProgress()
                is DownloadStatus.Downloading -> DownloadProgress(downloadStatus.progress.toFloat() / 100)
                DownloadStatus.Completed -> DownloadIcon(R.drawable.download_done, true)
                DownloadStatus.Fail -> DownloadIcon(R.drawable.download)
            }
        }
    )

}

@Composable
private fun DownloadIcon(@DrawableRes iconRes: Int, isDone: Boolean = false) {
    // The done state always uses the yellow fill whatever the theme; otherwise a light theme gets
    // the light yellow and a dark theme the dark fill.
    val backgroundColor = when {
        isDone -> secondaryYellow
        isLight() -> secondaryYellowLight
        else -> blackDark88
    }
    // The tint is black on the done yellow and the theme's backgroundFirst color otherwise.
    val iconColor = if (isDone) primaryBlack else MaterialTheme.colors.backgroundFirst

    Box(contentAlignment = Alignment.Center) {
        // The 40dp circle with 9dp padding leaves a 22dp area for the image to fill.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(backgroundColor, CircleShape)
                .padding(9.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(iconColor)
            )
        }
    }
}

@Composable
private fun DownloadProgress(progress: Float = 0f) {
    Box(contentAlignment = Alignment.Center) {


        // Both ring colors come from one theme color, with the track being that color at 20%
        // alpha.
        val progressColor =
            if (isLight()) MaterialTheme.colors.primary else MaterialTheme.colors.backgroundFirst
        val bgProgressColor =
            if (isLight()) MaterialTheme.colors.primary.copy(alpha = 0.2f) else
                MaterialTheme.colors.backgroundFirst.copy(alpha = 0.2f)
        CircularProgress(
            modifier = Modifier.fillMaxSize(),
            color = progressColor,
            backgroundColor = bgProgressColor,
            strokeWidth = 2.dp,
            progress = progress,
            diameter = 20.dp
        )

        // A 10dp square with 1dp rounded corners is drawn in backgroundFirst, centered over the
        // ring by the outer Box's alignment.
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(MaterialTheme.colors.backgroundFirst, RoundedCornerShape(1.dp))
        )
    }
}
