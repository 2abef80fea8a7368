package it.jalbedex.app.common.compose.divider

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Creates a horizontal material divider styled with onSecondary color.
 *
 * @param values padding values to apply around the divider.
 */
@Composable
fun JalbeDexDivider(values: PaddingValues = PaddingValues(horizontal = 20.dp)) {
    // Height is fixed before padding, so the padding insets the line inside that 1dp row. Vertical
    // padding would leave the line no height, so it would not show.
    Divider(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(values),
        color = MaterialTheme.colors.onSecondary,
    )
}
