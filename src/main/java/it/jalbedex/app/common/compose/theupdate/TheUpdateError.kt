/*
 * Shows a centered error panel with a tinted logo, a title, a description and a tappable retry
 * line, all laid out in one column. Taps anywhere else on the panel are consumed, so only the
 * retry line responds, by calling onRetry. Two previews render the same panel under the light and
 * the dark theme.
 */
package it.jalbedex.app.common.compose.theupdate

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

/**
 * The caller's modifier is applied before the padding, so any size it sets bounds the panel
 * including the 20 dp side margins. The onRetry default does nothing, which is what the previews
 * rely on.
 */
@Composable
fun TheUpdateError(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = { },
) {
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            // Swallows clicks without a ripple so they don't reach what lies beneath
            .composed {
                // composed gives this modifier its own composition scope, so remember keeps a
                // single interaction source across recompositions.
                val source = remember { MutableInteractionSource() }
                clickable(interactionSource = source, indication = null) { }
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // With a null contentDescription, accessibility services skip the logo. The tint replaces
        // the drawable's own colors with the theme's primaryVariant, so the logo follows the light
        // or dark palette.
        Image(
            painter = painterResource(id = R.drawable.the_update_logo),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
            colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primaryVariant),
        )
        Text4Books(
            text = stringResource(id = R.string.COMMON_the_update_error_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text4Books(
            text = stringResource(id = R.string.COMMON_the_update_error_description),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // This clickable sits on a child of the column, so a tap here reaches onRetry before the
        // column's own handler can swallow it. fillMaxWidth makes the whole row width tappable,
        // not just the text.
        Text4Books(
            text = stringResource(id = R.string.COMMON_the_update_error_retry),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onRetry),
            color = MaterialTheme.colors.primary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
private fun TheUpdateErrorPreview() {
    // Both previews call the panel with default arguments, so the retry line is inert here.
    JalbeDexTheme(darkTheme = false) {
        TheUpdateError()
    }
}

@Preview
@Composable
private fun TheUpdateErrorDarkPreview() {
    JalbeDexTheme(darkTheme = true) {
        TheUpdateError()
    }
}
