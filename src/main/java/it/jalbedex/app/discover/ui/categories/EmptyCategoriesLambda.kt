/*
 * Private composable that calls an EmptyCategories overload with an empty trailing lambda.
 */
package it.jalbedex.app.discover.ui.categories

import androidx.compose.runtime.Composable

@Composable
private fun EmptyCategories() {
    EmptyCategories { }
}
