/*
 * Replacement for the surveys SDK's MicroTalsanoTextInput (the SDK beyond the project's own files
 * is served by no registry), written from its callers: a text field in the micro theme's colours
 * that reports each edit.
 */
package com.talsano.surveys.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.talsano.surveys.R
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper
import com.talsano.surveys.presentation.theming.MicroDrawableFactory

class MicroTalsanoTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val editText = EditText(context).apply {
        background = MicroDrawableFactory.createTransparentBackground()
        setHint(R.string.talsano_text_hint)
        val padding = resources.getDimensionPixelSize(R.dimen.talsano_micro_spacing)
        setPadding(padding, padding, padding, padding)
    }

    init {
        background = MicroDrawableFactory.createFocusBorderBackground(
            context, resources.getDimension(R.dimen.talsano_micro_question_border_radius)
        )
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        editText.setBackgroundColor(ColorHelper.getArgbValue(colorScheme.answer, MicroColorControlOpacity.AnswerBackground.opacityValue))
        editText.setTextColor(colorScheme.answer)
        editText.setHintTextColor(ColorHelper.getArgbValue(colorScheme.answer, 0.5f))
    }

    /** Shows text (on one line if singleLine) and calls onTextChanged after each edit. */
    fun bindTextInput(text: String, singleLine: Boolean, onTextChanged: (String) -> Unit) {
        editText.inputType = InputType.TYPE_CLASS_TEXT or
            if (singleLine) 0 else InputType.TYPE_TEXT_FLAG_MULTI_LINE
        editText.setText(text)
        editText.doAfterTextChanged { onTextChanged(it?.toString().orEmpty()) }
    }
}
