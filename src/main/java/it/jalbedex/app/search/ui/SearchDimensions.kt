/*
 * Holds the text size used for the search hint.
 */
package it.jalbedex.app.search.ui

import androidx.compose.ui.unit.TextUnit

class SearchDimensions(
    val hint: TextUnit
)
