/*
 * Holds one composable lambda that draws an InterestsList from InterestsState.mock() filling the
 * available size.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import it.jalbedex.app.core.interests.data.InterestsState

internal object InterestsListSingletons {
    val lambda1 = @Composable {
        InterestsList(
            state = InterestsState.mock(),
            modifier = Modifier.fillMaxSize()
        )
    }
    /**
     * These aliases share the very same lambda instance, so all four fields draw identical
     * content.
     */
    val lambda2 = lambda1
    val lambda3 = lambda1
    val lambda4 = lambda1
}
