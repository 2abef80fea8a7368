/*
 * Groups a button's height, text size and icon size.
 */
package it.jalbedex.app.common.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

class ButtonDimension(
    val height: Dp,
    val text: TextUnit,
    val icon: Dp
)
