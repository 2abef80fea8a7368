/*
 * Builds themed background drawables for micro-survey widgets. The answer-item and focus-border
 * builders each make a focused GradientDrawable stroked in the focus color and a default drawable.
 * They combine the two in a StateListDrawable, so the focus border shows only while the view has
 * focus.
 */
package com.talsano.surveys.presentation.theming

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

object MicroDrawableFactory {

    fun createAnswerItemBackground(
        context: Context,
        colorScheme: MicroColorScheme,
        isSelected: Boolean,
    ): Drawable {
        // Answer color with the AnswerBackground opacity applied, shared by both states so focus
        // changes only the border.
        val backgroundColor = ColorHelper.getArgbValue(
            colorScheme.answer,
            MicroColorControlOpacity.AnswerBackground.opacityValue
        )
        val cornerRadius = context.resources.getDimension(
            R.dimen.talsano_micro_question_border_radius
        )

        val focusedDrawable = GradientDrawable().apply {
            setColor(backgroundColor)
            setStroke(getDefaultBorderWidth(context), getFocusColor(context))
            this.cornerRadius = cornerRadius
        }

        // A selected item gets an answer-colored stroke at the default width; an unselected one
        // keeps a transparent stroke of the same width.
        val defaultDrawable = GradientDrawable().apply {
            setColor(backgroundColor)
            setStroke(
                getDefaultBorderWidth(context),
                if (isSelected) colorScheme.answer else Color.TRANSPARENT
            )
            this.cornerRadius = cornerRadius
        }

        return createStateListDrawable(focusedDrawable, defaultDrawable)
    }

    /**
     * With the default corner radius of 0 the focus border has square corners.
     */
    fun createFocusBorderBackground(context: Context, cornerRadius: Float = 0f): Drawable {
        val focusedDrawable = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke(getDefaultBorderWidth(context), getFocusColor(context))
            this.cornerRadius = cornerRadius
        }

        val defaultDrawable = createTransparentBackground()
        return createStateListDrawable(focusedDrawable, defaultDrawable)
    }

    fun createTransparentBackground(): Drawable {
        return GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
        }
    }

    private fun createStateListDrawable(
        focusedDrawable: Drawable,
        defaultDrawable: Drawable
    ): StateListDrawable {
        return StateListDrawable().apply {
            // A StateListDrawable uses the first entry whose states match. The empty state set
            // matches everything, so it must be added last or the focused drawable would never
            // show.
            addState(intArrayOf(android.R.attr.state_focused), focusedDrawable)
            addState(intArrayOf(), defaultDrawable)
        }
    }

    private fun getFocusColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.talsano_focus_border)
    }

    private fun getDefaultBorderWidth(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.talsano_micro_border_width_default)
    }
}
