/*
 * Gives the view model a named accessor that delegates straight to getContinueWithAbstract.
 */
package it.jalbedex.app.library.data

internal suspend fun LibraryViewModel.continueWithAbstracts() = getContinueWithAbstract()
