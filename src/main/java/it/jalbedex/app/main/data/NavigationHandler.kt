package it.jalbedex.app.main.data

import it.jalbedex.app.navigation.NavigationAction

/**
 * What MainViewModel does with a navigation action it hands on, such as the one resuming a media.
 */
internal abstract class NavigationHandler : suspend (NavigationAction) -> Unit
