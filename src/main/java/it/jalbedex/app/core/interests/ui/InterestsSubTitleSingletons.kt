/*
 * Holds one composable lambda drawing InterestsSubTitle with its defaults; lambda2 aliases that
 * same instance.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.runtime.Composable

internal object InterestsSubTitleSingletons {
    val lambda1 = @Composable {
        InterestsSubTitle()
    }
    val lambda2 = lambda1
}
