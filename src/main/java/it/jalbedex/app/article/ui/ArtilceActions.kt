/*
 * Draws a row of two round 40 dp buttons for an article: a download control whose icon, colour and
 * click action follow a DownloadStatus, and a library toggle. ArticleActions maps each status to a
 * callback and to what gets drawn. Both buttons are built by the generic ArticleAction, which owns
 * the circular background, the click handling and an optional pulse animation, and passes the
 * current scale to its content lambda. The icon overload of ArticleAction wraps that with a tinted
 * image, getColorBoxAction picks the circle fill, and ArticleDownloadProgress draws the ring shown
 * while a download is starting or running. The remaining functions are previews in light and dark
 * themes.
 */
package it.jalbedex.app.article.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import it.jalbedex.app.article.R
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.common.compose.progress.CircularProgress
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.download.DownloadStatus

/**
 * A null downloadStatus replaces the download button with a loading indicator. A non-null status
 * with canDownload false shows a locked icon that still calls onDownloadClicked. Otherwise the
 * status decides both the callback and the drawing. The library toggle is always drawn to the
 * right, and values pads the whole row.
 */
@Composable
internal fun ArticleActions(
    isInLibrary: Boolean,
    downloadStatus: DownloadStatus?,
    canDownload: Boolean,
    onLibraryClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onDownloadStopClicked: () -> Unit,
    onDownloadCompletedClicked: () -> Unit,
    values: PaddingValues = PaddingValues(0.dp),
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Inside this block downloadStatus is smart-cast to non-null, because it is a read-only
        // parameter. The 40 dp placeholder in the elvis branch has the same size as a button, so
        // the library toggle keeps its position while the status loads.
        downloadStatus?.let {
            // The locked variant passes isInLibrary = false and the real status, so its fill comes
            // from the status branch of ArticleAction: highlighted only for Completed,
            // secondaryVariant otherwise.
            if (canDownload)
                ArticleAction(
                    onClick = {
                        when {

                            // Downloading carries a progress value, so it is matched by type; the
                            // other statuses are compared by equality. Starting and Downloading
                            // both route to stop, and Completed routes to the completed handler.
                            // Every other status, such as ReadyToDownload or Fail, falls to
                            // onDownloadClicked, so a failed download is started again by the same
                            // tap.
                            downloadStatus is DownloadStatus.Downloading
                                    || downloadStatus == DownloadStatus.Starting -> {
                                onDownloadStopClicked()
                            }

                            downloadStatus == DownloadStatus.Completed -> { onDownloadCompletedClicked() }
                            else -> onDownloadClicked()
                        }

                    },
                    animate = false,
                    isInLibrary = isInLibrary,
                    content = { scale ->

                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

                            // The content lambda ignores the scale it receives, which matters
                            // little here because animate is false and the scale stays at 1.
                            when (downloadStatus) {

                                // ReadyToDownload and Fail draw the same download icon, so a
                                // failure is shown exactly like the ready state.
                                DownloadStatus.ReadyToDownload -> ArticleDownloadIcon(
                                    R.drawable.download,
                                    downloadStatus
                                )

                                // Starting draws an empty ring (progress 0f) on its own
                                // secondaryVariant circle, which covers the 24 dp padded area of
                                // the button.
                                DownloadStatus.Starting -> Box(
                                    modifier = Modifier.getModifierDownloadAction(MaterialTheme.colors.secondaryVariant),
                                    contentAlignment = Alignment.Center
                                ) {
                                    ArticleDownloadProgress(0f)
                                }

                                is DownloadStatus.Downloading -> Box(
                                    modifier = Modifier.getModifierDownloadAction(MaterialTheme.colors.secondaryVariant),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The progress is read as a percentage: Downloading(40) gives
                                    // 0.4f of a full ring. This line does not clamp the value.
                                    ArticleDownloadProgress(downloadStatus.progress / 100f)
                                }

                                // Completed uses the done icon; ArticleDownloadIcon tints it
                                // white, and ArticleAction gives it the highlighted fill.
                                DownloadStatus.Completed -> ArticleDownloadIcon(
                                    R.drawable.download_done,
                                    downloadStatus
                                )

                                DownloadStatus.Fail -> ArticleDownloadIcon(
                                    R.drawable.download,
                                    downloadStatus
                                )
                            }
                        }
                    },
                    status = downloadStatus
                )
            else ArticleAction(
                R.drawable.locked,
                onDownloadClicked,
                false,
                false,
                downloadStatus
            )
        } ?: Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
            Loading(modifier = Modifier.fillMaxSize())
        }

        Spacer(modifier = Modifier.width(16.dp))

        // The library toggle is the only button with animate set to true. It passes no status, so
        // its fill follows isInLibrary through getColorBoxAction.
        ArticleAction(
            if (isInLibrary) R.drawable.library_on else R.drawable.library_off,
            onLibraryClicked,
            isInLibrary,
            true
        )
    }
}

/**
 * Builds a button from a drawable id by delegating to the content overload with a tinted image.
 * The image applies the scale it receives on top of the inner Box's own scale. At the 1.2 peak of
 * the pulse the icon is therefore drawn at 1.2 × 1.2 = 1.44 times its size, while the circle keeps
 * its size.
 */
@Composable
private fun ArticleAction(
    icon: Int,
    onClick: () -> Unit,
    isInLibrary: Boolean,
    animate: Boolean = false,
    status: DownloadStatus? = null
) {
    ArticleAction(
        onClick = onClick,
        animate = animate,
        isInLibrary = isInLibrary,
        content = { scale ->

            val painter = painterResource(icon)
            val filter = ColorFilter.tint(
                if (isLight()) {
                    // In the light theme the in-library fill is primaryBlack, so the icon turns
                    // white to contrast with it; otherwise the icon is primaryBlack on the
                    // secondaryVariant fill. In the dark theme the icon is always white.
                    if (isInLibrary) Color.White else primaryBlack
                } else Color.White
            )

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .scale(scale),
                colorFilter = filter
            )
        },
        status = status
    )
}

/**
 * Generic 40 dp circular button: the background is chosen here, and the padded inner Box handles
 * clicks and scaling. When status is non-null it alone picks the fill (Completed is highlighted,
 * all others use secondaryVariant) and isInLibrary is ignored. When status is null, isInLibrary
 * picks the fill.
 */
@Composable
private fun ArticleAction(
    onClick: () -> Unit,
    animate: Boolean = false,
    isInLibrary: Boolean,
    content: @Composable (Float) -> Unit,
    status: DownloadStatus? = null
) {

    // The remembered Animatable persists across recompositions at this call site. Its value drives
    // both the inner Box's scale and the argument passed to content.
    val animatable = remember { Animatable(1f) }
    // The scope is bound to this composition, so a pulse still running is cancelled when the
    // button leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(40.dp)
            .background(status?.let {
                if (status == DownloadStatus.Completed) getColorBoxAction(true)
                else getColorBoxAction(false)
            } ?: getColorBoxAction(isInLibrary), shape = CircleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // clickable comes after padding(8.dp), so only the inner 40 − 2 × 8 = 24 dp square reacts
        // to taps, not the outer ring of the circle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .clickable {
                    // The when has no else branch. With animate on, a tap that arrives while the
                    // pulse is still running does nothing at all, so the library callback fires at
                    // most once per 1.5 s pulse.
                    when {

                        !animate -> onClick()

                        !animatable.isRunning -> {

                            // The callback runs before the animation starts, so a state change
                            // from the caller does not wait for the pulse.
                            onClick()

                            // The two animateTo calls run one after the other in the same
                            // coroutine: up to 1.2 over 750 ms, then back to 1 over 750 ms, 1500
                            // ms in total.
                            launchSafe(scope = coroutineScope) {
                                animatable.animateTo(1.2f, tween(750))
                                animatable.animateTo(1f, tween(750))
                            }
                        }
                    }
                }
                .scale(animatable.value),
            contentAlignment = Alignment.Center
        ) {
            // Reading animatable.value during composition makes this button recompose on every
            // animation frame.
            content(animatable.value)
        }
    }
}

/**
 * Returns the highlighted fill for true (primaryBlack in the light theme, primary in the dark
 * theme) and secondaryVariant for false. ArticleAction passes it either the library flag or
 * whether the status is Completed.
 */
@Composable
private fun getColorBoxAction(isInLibrary: Boolean) = when {
    isInLibrary -> {
        if (isLight()) primaryBlack
        else primary
    }

    else -> MaterialTheme.colors.secondaryVariant
}

/**
 * Clipping comes before background, so the fill is drawn as a circle. The size matches the 40 dp
 * button, although inside the padded content area the available space is 24 dp.
 */
private fun Modifier.getModifierDownloadAction(color: Color) = composed {
    this
        .clip(shape = CircleShape)
        .size(40.dp)
        .background(color)
}

/**
 * Fills the available space with a drawable tinted for the given status, using the same image for
 * both ready and failed states.
 */
@Composable
private fun ArticleDownloadIcon(icon: Int, status: DownloadStatus) {

    val painter = painterResource(icon)
    // Completed sits on the highlighted fill and is tinted white. Every other status sits on
    // secondaryVariant and uses backgroundFirst.
    val filter = when {
        status != DownloadStatus.Completed -> ColorFilter.tint(
            MaterialTheme.colors.backgroundFirst
        )

        else -> ColorFilter.tint(Color.White)
    }

    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        colorFilter = filter
    )
}

/**
 * Draws a 2 dp ring filled up to progress, where 0.5f is half the circle, over a full track in the
 * same colour. A small rounded square sits at its centre.
 */
@Composable
private fun ArticleDownloadProgress(progress: Float = 0f) {

    val backgroundFirst = MaterialTheme.colors.backgroundFirst
    // The track uses the same backgroundFirst colour at 20% alpha, so the unfilled part of the
    // ring stays visible but faint.
    val track = MaterialTheme.colors.backgroundFirst.copy(alpha = 0.2f)

    CircularProgress(
        modifier = Modifier
            .fillMaxSize(),
        color = backgroundFirst,
        backgroundColor = track,
        strokeWidth = 2.dp,
        backgroundStrokeWidth = 2.dp,
        progress = progress
    )

    // The ring and this 5 dp square are emitted into the caller's Box. Their position therefore
    // follows that Box's Center alignment, not an alignment of their own.
    Box(
        Modifier
            .size(5.dp)
            .background(MaterialTheme.colors.backgroundFirst, RoundedCornerShape(1.dp))
    )
}

/**
 * The default status Downloading(40) renders a ring filled to 0.4. The other previews call this
 * function with an explicit status inside a dark theme.
 */
@Preview
@Composable
private fun ArticleActionsPreview(status: DownloadStatus? = DownloadStatus.Downloading(40)) {
    ArticleActions(
        isInLibrary = true,
        downloadStatus = status,
        canDownload = true,
        onLibraryClicked = { },
        onDownloadClicked = { },
        onDownloadStopClicked = { },
        onDownloadCompletedClicked = { }
    )
}

/**
 * Stacks the light-theme variants: ready with both library states and both canDownload values,
 * then completed, starting and Downloading(50) (a half ring), each with both library states.
 */
@Preview
@Composable
private fun ArticleActionsLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(40.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                // canDownload is false, so this row and the next show the locked icon instead of
                // the download icon.
                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = false,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = false,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Completed uses the highlighted fill regardless of isInLibrary, so this row and
                // the next draw the same download button.
                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.Completed,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.Completed,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.Starting,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.Starting,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.Downloading(50),
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.Downloading(50),
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )
            }
        }
    }
}

@Preview
@Composable
private fun ArticleActionsLightCompletedPreview() {
    JalbeDexTheme(darkTheme = false) {
        Surface {

        }
    }
}

/**
 * Dark-theme counterpart of the light preview, with the same ten combinations in the same order.
 */
@Preview
@Composable
private fun ArticleActionsDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(40.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = false,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.ReadyToDownload,
                    canDownload = false,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.Completed,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.Completed,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.Starting,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.Starting,
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = false,
                    downloadStatus = DownloadStatus.Downloading(50),
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )

                Spacer(modifier = Modifier.height(20.dp))

                ArticleActions(
                    isInLibrary = true,
                    downloadStatus = DownloadStatus.Downloading(50),
                    canDownload = true,
                    onLibraryClicked = { },
                    onDownloadClicked = { },
                    onDownloadStopClicked = { },
                    onDownloadCompletedClicked = { }
                )
            }
        }
    }
}

@Preview
@Composable
private fun ArticleActionsDarkCompletedPreview() {
    JalbeDexTheme(darkTheme = true) {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Completed with isInLibrary true: both circles get the highlighted fill, which is
                // primary in the dark theme.
                ArticleActionsPreview(status = DownloadStatus.Completed)
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Preview
@Composable
private fun ArticleActionsDarkInProgressPreview() {
    JalbeDexTheme(darkTheme = true) {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Starting shows an empty ring, the same drawing as Downloading at progress 0.
                ArticleActionsPreview(status = DownloadStatus.Starting)
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Preview
@Composable
private fun ArticleActionsDarkDownloadingPreview() {
    JalbeDexTheme(darkTheme = true) {
        Surface {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uses the default Downloading(40) status, so the ring is filled to 0.4.
                ArticleActionsPreview()
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
