/*
 * Delegates to getLibraryAbstract with a fixed argument of 0.
 */
package it.jalbedex.app.library.data

internal suspend fun LibraryViewModel.libraryAbstracts() = getLibraryAbstract(0)
