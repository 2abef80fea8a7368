/*
 * Shows a full-screen update overlay chosen from the given UpdateStatus. While downloading, it
 * shows a card with a title and a progress bar. Once downloaded, it shows a card with an install
 * button, and otherwise nothing. InAppUpdate only dispatches on the status. The two private
 * composables share one layout: a black full-screen box with a rounded card centred in it. No
 * state is kept here, so each new status passed in simply recomposes the matching card.
 */
package it.jalbedex.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.R
import it.jalbedex.app.UpdateStatus
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.primaryBlack

@Composable
fun InAppUpdate(
    updateStatus: UpdateStatus,
    onInstallUpdateClicked: () -> Unit,
) {
    // Each status maps to at most one overlay, and the caller's callback reaches the UI only in
    // the Downloaded case.
    when (updateStatus) {
        is UpdateStatus.Downloading ->
            DownloadingUpdate(
                progress = updateStatus.progress,
            )

        UpdateStatus.Downloaded ->
            InstallUpdate(
                onClick = onInstallUpdateClicked,
            )

        // Unit emits nothing, so NotAvailable leaves the screen untouched.
        UpdateStatus.NotAvailable -> Unit
    }
}

@Composable
private fun DownloadingUpdate(progress: Float) {
    // Modifier order matters here. fillMaxSize and background come before padding, so the black
    // covers the whole screen and the 40dp only insets the card. The empty click handler makes a
    // tap on the backdrop run no action.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryBlack)
            .noIndicationClickable {
                // do nothing
            }
            .padding(40.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The card repeats the empty handler so a tap on the card itself also does nothing. The
        // 20dp padding comes after the 10dp rounded background, which keeps the content inside the
        // coloured shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background, RoundedCornerShape(10.dp))
                .noIndicationClickable {
                    // do nothing
                }
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text4Books(
                text = stringResource(R.string.COMMON_update_download_title),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )
            Spacer(
                modifier = Modifier.height(10.dp),
            )
            // A NaN progress, such as 0f / 0f, gets no bar and leaves only the title. Any other
            // value is drawn as a fraction of the width, so 0.5 fills half.
            if (!progress.isNaN()) {
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

@Composable
private fun InstallUpdate(onClick: () -> Unit) {
    // This uses the same backdrop and card layout as DownloadingUpdate, with a button in place of
    // the progress bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryBlack)
            .noIndicationClickable {
                // do nothing
            }
            .padding(40.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background, RoundedCornerShape(10.dp))
                .noIndicationClickable {
                    // do nothing
                }
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text4Books(
                text = stringResource(R.string.COMMON_update_install_title),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center,
            )
            Spacer(
                modifier = Modifier.height(10.dp),
            )
            // The lambda forwards the tap to onClick, which InAppUpdate fills with
            // onInstallUpdateClicked.
            JalbeDexButton(
                text = stringResource(R.string.COMMON_update_install_button),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onClick() },
            )
        }
    }
}

/**
 * These previews use a fixed halfway progress of 0.5. This one uses no JalbeDexTheme wrapper.
 */
@Preview
@Composable
fun DownloadingUpdatePreview() {
    DownloadingUpdate(progress = 0.5f)
}

@Preview
@Composable
private fun DownloadingUpdateLightPreview() {
    // Wrapping in JalbeDexTheme lets theme colours such as MaterialTheme.colors.backgroundFirst
    // resolve per light or dark mode.
    JalbeDexTheme(darkTheme = false) {
        DownloadingUpdate(progress = 0.5f)
    }
}

@Preview
@Composable
private fun DownloadingUpdateDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        DownloadingUpdate(progress = 0.5f)
    }
}

@Preview
@Composable
fun InstallUpdatePreview() {
    // The empty trailing lambda is onClick, so tapping the button in this preview does nothing.
    InstallUpdate {}
}

@Preview
@Composable
private fun InstallUpdateLightPreview() {
    JalbeDexTheme(darkTheme = false) {
        InstallUpdate {}
    }
}

@Preview
@Composable
private fun InstallUpdateDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        InstallUpdate {}
    }
}
