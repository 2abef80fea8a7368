package it.jalbedex.app.common.theme

/**
 * The same colours under the lower-case names that most screens import (a file of
 * their own, as each pair shares its JVM getter name).
 */
val primary = Primary
val primaryBlack = PrimaryBlack
val blackDark = BlackDark
val blackDark96 = BlackDark96
val blackDark92 = BlackDark92
val blackDark88 = BlackDark88
val black80 = Black80
val black60 = Black60
val blackDark48 = BlackDark48
val black40 = Black40
val blackDark32 = BlackDark32
val black20 = Black20
val black10 = Black10
val black5 = Black5
val secondaryRed = SecondaryRed
val secondaryRedLight = SecondaryRedLight
val secondaryYellow = SecondaryYellow
val secondaryYellowLight = SecondaryYellowLight
val secondaryViolet = SecondaryViolet
val secondaryVioletLight = SecondaryVioletLight
val blackLoading = BlackLoading
val primaryAlpha008 = PrimaryAlpha008
val whiteAlpha008 = WhiteAlpha008
