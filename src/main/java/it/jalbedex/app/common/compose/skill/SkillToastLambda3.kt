/*
 * Composable block that renders ToastSkillPreview; lambda_3 wraps it under its key.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.runtime.Composable

internal val SkillToastLambda3: @Composable () -> Unit = {
    ToastSkillPreview()
}
