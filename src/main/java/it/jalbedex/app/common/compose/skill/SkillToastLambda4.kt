/*
 * Composable block that renders ToastSkillPreview; lambda_4 wraps it under its key.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.runtime.Composable

internal val SkillToastLambda4: @Composable () -> Unit = {
    ToastSkillPreview()
}
