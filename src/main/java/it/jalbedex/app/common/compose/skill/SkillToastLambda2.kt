package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Wraps the toast content in a surface painted with the theme background.
internal val SkillToastLambda2: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.background(MaterialTheme.colors.background),
        content = `ComposableSingletons$SkillToastKt`.lambda_1
    )
}
