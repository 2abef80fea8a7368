/*
 * Renders a full-width footer with a thin divider above a padded, full-width save button. The
 * footer keeps no state of its own: whether the button is enabled and which TypeListSave it
 * reports both come from the caller on each recomposition. A click hands that value back unchanged
 * through onSaveClicked.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.statistics.R
import it.jalbedex.app.statistics.data.TypeListSave

/**
 * The onClick lambda captures typeListSave, so a click reports the value from the most recent
 * recomposition.
 */
@Composable
internal fun Footer(
    enabled: Boolean = true,
    onSaveClicked: (TypeListSave) -> Unit,
    padding: Dp = 16.dp,
    typeListSave: TypeListSave,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            color = MaterialTheme.colors.onSecondary,
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp),
        )
        // The padding applies on all four sides, so with the default 16.dp the button sits 16 dp
        // in from the footer edges and below the divider.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            // minHeight keeps the button at least 48 dp tall.
            JalbeDexButton(
                text = stringResource(id = R.string.STATISTICS_save),
                modifier = Modifier.fillMaxWidth(),
                isEnabled = enabled,
                backgroundBrush = Brush.color(MaterialTheme.colors.primary),
                minHeight = 48.dp,
                onClick = {
                    onSaveClicked(typeListSave)
                }
            )
        }
    }
}
