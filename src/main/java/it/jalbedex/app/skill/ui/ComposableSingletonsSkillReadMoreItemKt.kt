/*
 * Holds reusable composable lambdas for previewing the read-more item. lambda_1 and lambda_3 call
 * ReadMoreItemPreview directly, while lambda_2 and lambda_4 place those same lambdas inside a
 * Surface painted with the theme background.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambdas that render the read-more item preview, bare or on a themed surface.
@Suppress("TopLevelPropertyNaming")
internal object ComposableSingletonsSkillReadMoreItemKt {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        ReadMoreItemPreview()
    }
    internal val lambda_2: @Composable () -> Unit = @Composable {
        // The background colour is read from MaterialTheme during composition, so it follows
        // whichever theme encloses the caller.
        Surface(
            modifier = Modifier.background(MaterialTheme.colors.background),
            content = lambda_1
        )
    }

    internal val lambda_3: @Composable () -> Unit = @Composable {
        ReadMoreItemPreview()
    }
    internal val lambda_4: @Composable () -> Unit = @Composable {
        Surface(
            modifier = Modifier.background(MaterialTheme.colors.background),
            content = lambda_3
        )
    }
}
