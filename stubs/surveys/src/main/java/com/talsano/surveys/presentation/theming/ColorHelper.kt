/*
 * Replacement for the surveys SDK's ColorHelper (the SDK beyond the project's own files is served
 * by no registry), written from its callers.
 */
package com.talsano.surveys.presentation.theming

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

object ColorHelper {
    /** The colour at the given opacity (0 to 1). */
    fun getArgbValue(color: Int, opacity: Float): Int =
        ColorUtils.setAlphaComponent(color, (opacity.coerceIn(0f, 1f) * 255).roundToInt())
}
