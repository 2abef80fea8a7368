/*
 * Holds one text size for bottom bar tabs as an immutable value.
 */
package it.jalbedex.app.common.compose.bottombar

import androidx.compose.ui.unit.TextUnit

data class BottomBarDimensions(
    val fontTextBottomTab: TextUnit,
)
