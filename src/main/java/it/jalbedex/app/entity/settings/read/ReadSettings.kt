/*
 * Immutable reader options: dark mode, font size and a pending-tutorial flag.
 */
package it.jalbedex.app.entity.settings.read

data class ReadSettings(
    val darkTheme: Boolean,
    val fontSize: Float,
    val needReadTutorial: Boolean,
)
