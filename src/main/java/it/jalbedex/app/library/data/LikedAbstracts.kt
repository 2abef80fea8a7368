/*
 * Exposes liked abstracts on the view model by delegating straight to getLikedAbstract.
 */
package it.jalbedex.app.library.data

internal suspend fun LibraryViewModel.likedAbstracts() = getLikedAbstract()
