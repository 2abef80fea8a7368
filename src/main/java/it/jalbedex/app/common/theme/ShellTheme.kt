package it.jalbedex.app.common.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Background of the cards and bars laid over the content, such as the offline bar.
 */
val Colors.viewCards: Color
    @Composable get() = if (isLight) Black5 else BlackDark88

/**
 * Text on a viewCards surface: dark on the light theme, white on the dark one.
 */
val Colors.contextSurface: Color
    @Composable get() = if (isLight) PrimaryBlack else Color.White

/**
 * Text that leads somewhere, such as the offline bar's link to the downloads.
 */
val Colors.link: Color
    @Composable get() = if (isLight) Primary else WhiteAlpha020

/**
 * The app's named text styles, beside the JalbeDexTheme function that applies the colours.
 */
object JalbeDexTheme {
    val typography = JalbeDexTypography()
}

class JalbeDexTypography {
    val bodyBold = TextStyle(fontFamily = archivio, fontWeight = FontWeight.Bold, fontSize = 14.sp)
}
