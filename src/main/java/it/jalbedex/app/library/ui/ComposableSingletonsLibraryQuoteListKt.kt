/*
 * Defines a lazy list item composable that draws nothing at all.
 */
package it.jalbedex.app.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val libraryQuoteListEmpty: @Composable LazyItemScope.() -> Unit = {}
