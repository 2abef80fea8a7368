/*
 * Renders FreemiumBar for the IDE preview with 2000 remaining, no-op callbacks and a visible,
 * non-emphasized back control, in default, light and dark variants.
 */
package it.jalbedex.app.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark

@Composable
@Preview
@PreviewLightDark
internal fun FreemiumBarPreview3() {
    FreemiumBar(
        remaining = 2000,
        onUpgradeClick = {},
        onBack = {},
        backVisible = true,
        backEmphasized = false
    )
}
