/*
 * Renders the feedback section of the settings screen. It shows a tappable rounded card with a
 * heading and a localized description, followed by a centered line with the app version. Taps on
 * the card go to the caller's onClick, which defaults to a no-op so the previews can render the
 * section without one. The version text comes from getAppVersion, which reads the installed
 * package info through the current Compose context. Two previews render the same section under the
 * light and dark themes.
 */
package it.jalbedex.app.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.pm.PackageInfoCompat
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.surfaceSelected
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.settings.R

@Composable
fun SettingsFeedback(
    onClick: () -> Unit = {}
) {
    // Read once so the full-screen background uses the theme's surfaceSelected color, which
    // differs from the card's plain surface color.
    val surfaceColor = MaterialTheme.colors.surfaceSelected

    // The bottom padding is larger than the top padding, which leaves room below the version line.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(surfaceColor)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 50.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here. The shadow comes before clip so it is not cut off. Clip
        // comes before background and clickable, so the fill and the press feedback stay inside
        // the 8.dp corners. The border is applied last so it sits on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .coloredShadow(
                    color = primaryBlack,
                    alpha = 0.04f,
                    borderRadius = 8.dp,
                    shadowRadius = 4.dp
                )
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .clickable { onClick() }
                .border(1.dp, Color.White.copy(alpha = 0.16f), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The heading is a fixed literal rather than a string resource, so it is not
                // localized like the description below it.
                Text4Books(
                    text = "Feedback",
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.primaryVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // weight(1f) gives the description all the remaining row width. Its 20.dp end
                    // padding and the row's 8.dp end padding keep text away from the card's right
                    // edge.
                    Text4Books(
                        text = stringResource(R.string.SETTINGS_feedback_description),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 20.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        lineHeight = 22.sp,
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Evaluated during composition, so it runs again on each recomposition of this column.
        val appVersion = getAppVersion()

        Text4Books(
            text = appVersion,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
            lineHeight = 2.sp
        )
    }
}

/**
 * Light-theme preview using the default no-op onClick.
 */
@Preview
@Composable
private fun ProfileFeedbackPreview() {
    JalbeDexTheme(darkTheme = false) {
        SettingsFeedback()
    }
}

/**
 * Dark-theme counterpart of the preview above.
 */
@Preview
@Composable
private fun ProfileFeedbackDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        SettingsFeedback()
    }
}

// Label plus version name and version code; empty if the package info can't be read.
@Composable
private fun getAppVersion(): String {
    val context = LocalContext.current
    // The label is resolved before the catchToNull block, so reading the string resource happens
    // outside it.
    val versionName = stringResource(R.string.SETTINGS_app_version)
    // If catchToNull gives null, orEmpty turns it into an empty string, and the version line then
    // renders blank.
    return catchToNull {
        // Flags 0 requests no optional package details, since only the version name and code are
        // used.
        var packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // PackageInfoCompat gives the version code as a Long on every API level. For example,
        // version name 1.4.2 with code 42 produces the label followed by "1.4.2 (42)".
        val longVersionCode = PackageInfoCompat.getLongVersionCode(packageInfo)
        "$versionName ${packageInfo.versionName} ($longVersionCode)"
    }.orEmpty()
}
