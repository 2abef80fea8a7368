/*
 * Provides shared styling helpers for answer rows in micro-themed question lists, built from a
 * MicroColorScheme. Subclasses call them while binding a row to set its background tint, ripple,
 * radio or checkbox drawable, border and text style. The helpers that take isSelected can be
 * called again to restyle a row when its selection changes.
 */
package com.talsano.surveys.presentation.question.single.micro.vh

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.MicroSelectionDrawableFactory

internal open class MicroQuestionViewHolderCore(view: View) : RecyclerView.ViewHolder(view) {
    protected fun clipChildrenToViewBackground(view: View) {
        // Clips the view's content, e.g. the ripple, to the outline of its background.
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.clipToOutline = true
    }

    protected fun setBackgroundColor(view: View, colorScheme: MicroColorScheme) {
        // Fills the view with the scheme's answer colour at the AnswerBackground opacity, combined
        // into one ARGB value by ColorHelper.
        view.setBackgroundColor(
            ColorHelper.getArgbValue(
                colorScheme.answer,
                MicroColorControlOpacity.AnswerBackground.opacityValue
            )
        )
    }

    protected fun getRippleDrawable(colorScheme: MicroColorScheme): RippleDrawable {
        return MicroSelectionDrawableFactory.createRipple(colorScheme)
    }

    protected fun getButtonDrawable(
        colorScheme: MicroColorScheme,
        isMultiQuestion: Boolean
    ): Drawable {
        // A multiple-choice question gets a checkbox drawable; anything else gets a radio
        // drawable.
        val type = if (isMultiQuestion) MicroTalsanoSelectionType.Checkbox else MicroTalsanoSelectionType.Radio

        return MicroSelectionDrawableFactory.createDrawable(itemView.context, colorScheme, type)
    }

    protected fun colorBorder(view: View, isSelected: Boolean, colorScheme: MicroColorScheme) {
        // Needs the view to already have a background. SRC_IN repaints that background's visible
        // pixels in the answer colour when selected, and transparent makes them disappear when
        // not.
        view.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            if (isSelected) colorScheme.answer else Color.TRANSPARENT,
            BlendModeCompat.SRC_IN
        )
    }

    protected fun setTextAppearance(
        textView: TextView,
        isSelected: Boolean,
        colorScheme: MicroColorScheme
    ) {
        // Applying a text appearance can replace the text colour with the style's colour, so the
        // scheme colour has to be set afterwards.
        TextViewCompat.setTextAppearance(
            textView,
            if (isSelected) {
                R.style.Widget_Talsano_QuestionOption_Text_Micro_Selected
            } else {
                R.style.Widget_Talsano_QuestionOption_Text_Micro
            }
        )

        textView.setTextColor(colorScheme.answer)
    }
}
