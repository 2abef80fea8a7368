/*
 * Defines the app's fixed color palette and builds the Material light and dark color sets from it.
 * Two composable extension colors on Colors choose between light and dark values through isLight.
 */
package it.jalbedex.app.common.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF3B49FF)

val PrimaryBlack = Color(0xFF050825)
val BlackDark = Color(0xFF121212)
val BlackDark96 = Color(0xFF1B1B1B)
val BlackDark92 = Color(0xFF252525)
val BlackDark88 = Color(0xFF2E2E2E)
val Black80 = Color(0xFF373951)
val Black60 = Color(0xFF696B7C)
val BlackDark48 = Color(0xFF8D8D8D)
val Black40 = Color(0xFF9B9CA8)
val BlackDark32 = Color(0xFFB3B3B3)
val Black20 = Color(0xFFCDCDD3)
val Black10 = Color(0xFFE6E6E9)
val Black5 = Color(0xFFF3F3F4)

val SecondaryRed = Color(0xFFFF7A6C)
val SecondaryRedLight = Color(0xFFFFE2DD)
val SecondaryYellow = Color(0xFFFFDE68)
val SecondaryYellowLight = Color(0xFFFFF4CB)
val SecondaryViolet = Color(0xFFC6B9FF)
val SecondaryVioletLight = Color(0xFFEFEDFF)

val BlackLoading = Color(0xFF363636)
val PrimaryAlpha008 = Color(0xFFEFF0FF)
val WhiteAlpha008 = Color(0xFF2D2D2D)
val WhiteAlpha020 = Color(0xFF4B5BFF)
val Blue = Color(0xFF007AFF)

/**
 * Light set: secondaryVariant, background and surface are white, and onPrimary is the same color
 * as primary.
 */
val LightColors =
    lightColors(
        primary = Primary,
        primaryVariant = Primary,
        secondary = Black60,
        secondaryVariant = Color(0xFFFFFFFF),
        background = Color.White,
        surface = Color.White,
        error = SecondaryRed,
        onPrimary = Primary,
        onSecondary = Black10
    )

/**
 * Dark set: keeps the light set's primary and error but uses yellow as primaryVariant and dark
 * grays for surface and background.
 */
val DarkColors =
    darkColors(
        primary = Primary,
        primaryVariant = SecondaryYellow,
        secondary = BlackDark32,
        secondaryVariant = BlackDark88,
        background = BlackDark,
        surface = BlackDark96,
        error = SecondaryRed,
        onPrimary = Color.White,
        onSecondary = BlackDark88
    )

/**
 * Dark in light themes and white in dark ones. getSize uses it for the current level's dot.
 */
val Colors.backgroundFirst: Color
    @Composable get() = if (isLight) PrimaryBlack else Color.White

/**
 * Selected-surface background: Black5 in light mode and BlackDark96 in dark mode.
 */
val Colors.surfaceSelected: Color
    @Composable
    get() = if (isLight) Black5 else BlackDark96
