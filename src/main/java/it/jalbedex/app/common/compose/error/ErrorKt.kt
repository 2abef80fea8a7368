/*
 * Shows a full-screen error state with an illustration, a message and a retry button for a
 * JalbeDexException. The exception subtype and the theme decide the picture here, while the
 * wording comes from getErrorMessage. Retry behaviour belongs to the caller through
 * onRetryClicked, and showContent lets the composable stay in the tree while drawing nothing.
 */
package it.jalbedex.app.common.compose.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.dimens
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.datatype.JalbeDexException

@Composable
fun Error(
    error: JalbeDexException,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
    showContent: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentPadding: PaddingValues = PaddingValues(16.dp)
) {
    // When showContent is false nothing is emitted, not even the background, so whatever lies
    // underneath stays visible and tappable.
    if (showContent) {
        // Background and the tap handler come before padding in the chain, so both also cover the
        // padded margin.
        Column(
            modifier = modifier
                .background(backgroundColor)
                // swallows taps so they don't reach the content underneath
                .noIndicationClickable {}
                .padding(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Reserves the status-bar inset height so the illustration starts below the system bar
            // when the screen draws edge to edge.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            Spacer(modifier = Modifier.height(MaterialTheme.dimens.error.topPadding))

            // The three network subtypes get the offline picture and any other subtype falls to
            // the error picture, each in a light or dark file chosen by isLight(); for example,
            // NetworkErrorTimeOut under a light theme gives offline_light.
            val drawable = when (error) {
                is JalbeDexException.NetworkErrorHTTP,
                is JalbeDexException.NetworkErrorTimeOut,
                is JalbeDexException.NetworkErrorUnknownHost ->
                    if (isLight()) R.drawable.offline_light else R.drawable.offline_dark
                else -> if (isLight()) R.drawable.error_light else R.drawable.error_dark
            }

            // With a null contentDescription, accessibility services skip the image and rely on
            // the message text below it.
            Image(
                painter = painterResource(id = drawable),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(40.dp))
            Text4Books(
                text = getErrorMessage(jalbeDexException = error),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(30.dp))
            JalbeDexButton(
                text = stringResource(id = R.string.COMMON_error_retry),
                modifier = Modifier.fillMaxWidth(), onClick = { onRetryClicked() }
            )
        }
    }
}

@Preview(name = "ErrorLight")
@Composable
private fun ErrorPreview() {
    JalbeDexTheme(darkTheme = false) {
        // Unknown takes the else branch, so this preview shows the error picture with the generic
        // message.
        Error(error = JalbeDexException.Unknown(), onRetryClicked = {})
    }
}

@Preview(name = "ErrorDark")
@Composable
private fun ErrorPreviewDark() {
    JalbeDexTheme(darkTheme = true) {
        // NetworkErrorTimeOut exercises the offline picture and the network-connection message
        // under the dark theme.
        Error(error = JalbeDexException.NetworkErrorTimeOut(), onRetryClicked = {})
    }
}
