/*
 * Library tabs as singletons, each holding the string resource ID of its title. Because the class
 * is sealed, a when can cover all four without an else branch.
 */
package it.jalbedex.app.library.data

import androidx.annotation.StringRes
import it.jalbedex.app.library.R

sealed class LibraryPage(@StringRes val title: Int) {
  data object Abstracts : LibraryPage(R.string.LIBRARY_tab_abstracts)
  data object Shorts : LibraryPage(R.string.LIBRARY_tab_shorts)
  data object Articles : LibraryPage(R.string.LIBRARY_tab_articles)
  data object Quote : LibraryPage(R.string.LIBRARY_tab_quote)
}
