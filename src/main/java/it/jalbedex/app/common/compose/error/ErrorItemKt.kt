/*
 * Draws a column of fixed height with the error message centered above a bold retry label in the
 * primary color. Tapping the label calls onRetryClicked, and the caller gets no other feedback.
 */
package it.jalbedex.app.common.compose.error

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst

@Composable
fun ErrorItem(
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit = {},
) {
    // The 140.dp height is added after the caller's modifier, so every modifier the caller passes
    // comes before it in the chain.
    Column(
        modifier = modifier.height(140.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text4Books(
            text = stringResource(R.string.COMMON_page_error),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = archivio,
        )

        // The click handler sits before padding(20.dp) in the chain, so the 20.dp padding also
        // responds to taps, which enlarges the touch area beyond the text.
        Text4Books(
            text = stringResource(R.string.COMMON_page_error_retry),
            modifier =
                Modifier
                    // Clickable without ripple indication
                    .composed {
                        // Inside composed, remember keeps one interaction source for this element
                        // across recompositions. The onClick lambda calls onRetryClicked only when
                        // a tap happens.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onRetryClicked() },
                        )
                    }.padding(20.dp),
            color = MaterialTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
    }
}
