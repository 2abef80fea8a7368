/*
 * Holds a composable lambda drawing a ShimmerBox that fills all the space its parent allows.
 */
package it.jalbedex.app.common.compose.abstracts

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import it.jalbedex.app.common.compose.shimmer.ShimmerBox

internal val abstractNewItemShimmerLambda1 = @Composable {
    ShimmerBox(Modifier.fillMaxSize())
}
