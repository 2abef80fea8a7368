package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object InterestsFooterSingletons {
    /**
     * With saveEnabled = false this shows the disabled confirm state; lambda2 relies on
     * InterestsFooter's default.
     */
    val lambda1 = @Composable {
        InterestsFooter(
            modifier = Modifier.fillMaxWidth(),
            saveEnabled = false,
        )
    }
    val lambda2 = @Composable {
        InterestsFooter(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
