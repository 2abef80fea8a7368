/*
 * Holds reusable composable lambdas that show SkillUserOpinionPreview. lambda_1 and lambda_3 call
 * it bare, and lambda_2 hosts lambda_1 inside a Surface painted with the theme background.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shared composable lambdas that render the user opinion preview, bare or on a themed surface.
@Suppress("TopLevelPropertyNaming")
internal object ComposableSingletonsSkillUserOpinionKt {
    internal val lambda_1: @Composable () -> Unit = @Composable {
        SkillUserOpinionPreview()
    }
    internal val lambda_2: @Composable () -> Unit = @Composable {
        // Passing the stored lambda_1 as content reuses one instance rather than building a new
        // lambda each time this surface composes.
        Surface(
            modifier = Modifier.background(MaterialTheme.colors.background),
            content = lambda_1
        )
    }

    internal val lambda_3: @Composable () -> Unit = @Composable {
        SkillUserOpinionPreview()
    }
}
