/*
 * A composable that fills all available space with the bottomTopGradient brush taken from
 * MaterialTheme.gradients.
 */
package it.jalbedex.app.common.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun GradientsLambda1() {
    // Reads the gradients during composition, so the brush follows the current theme.
    val gradients = MaterialTheme.gradients
    Box(
        modifier = Modifier.fillMaxSize().background(gradients.bottomTopGradient)
    )
}
