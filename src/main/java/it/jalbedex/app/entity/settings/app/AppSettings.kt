/*
 * Immutable app-wide settings value holding only the chosen Theme.
 */
package it.jalbedex.app.entity.settings.app

import it.jalbedex.app.entity.theme.Theme

data class AppSettings(
    val theme: Theme
)
