/*
 * Holds the top padding that the error screen uses.
 */
package it.jalbedex.app.common.compose.error

import androidx.compose.ui.unit.Dp

class ErrorDimensions(val topPadding: Dp)
