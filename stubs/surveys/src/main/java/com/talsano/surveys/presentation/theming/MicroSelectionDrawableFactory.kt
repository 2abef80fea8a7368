/*
 * Replacement for the surveys SDK's MicroSelectionDrawableFactory (the SDK beyond the project's
 * own files is served by no registry), written from its callers: the micro theme's ripple, and
 * its radio and checkbox indicators, filled in the answer colour when selected, a ring otherwise.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

object MicroSelectionDrawableFactory {

    fun createRipple(colorScheme: MicroColorScheme): RippleDrawable = RippleDrawable(
        ColorStateList.valueOf(ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.Ripple.opacityValue)),
        null,
        GradientDrawable().apply { setColor(colorScheme.answer) },
    )

    fun createDrawable(context: Context, colorScheme: MicroColorScheme, type: MicroTalsanoSelectionType): Drawable {
        val size = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_selection_size)
        val stroke = context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default)
        fun shape() = GradientDrawable().apply {
            setSize(size, size)
            if (type == MicroTalsanoSelectionType.Radio) shape = GradientDrawable.OVAL else cornerRadius = size / 5f
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), shape().apply { setColor(colorScheme.answer) })
            addState(intArrayOf(), shape().apply { setStroke(stroke, colorScheme.answer) })
        }
    }
}
