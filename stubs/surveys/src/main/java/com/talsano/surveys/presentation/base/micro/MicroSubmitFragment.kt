/*
 * Replacement for the surveys SDK's micro theme submit fragment (the SDK beyond the project's own
 * files is served by no registry), written from its callers: the button that submits a point.
 */
package com.talsano.surveys.presentation.base.micro

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.SurveyFragment
import com.talsano.surveys.presentation.base.SubmitFragment
import com.talsano.surveys.presentation.base.SurveyPointFragment

data class SubmitFragmentConfig(val buttonText: String)

class MicroSubmitFragment : SubmitFragment<MicroColorScheme>() {
    private var button: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_submit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colors = (requireParentFragment().parentFragment as SurveyFragment).displayEngine.colorScheme as MicroColorScheme
        button = view.findViewById<Button>(R.id.talsano_submit_button).apply {
            text = requireArguments().getString(BUTTON_TEXT)
            backgroundTintList = ColorStateList.valueOf(colors.answer)
            setTextColor(colors.background)
            setOnClickListener { (parentFragment as SurveyPointFragment<*>).onSubmitClicked() }
        }
    }

    override fun setSubmitShown(shown: Boolean) {
        button?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    object Factory {
        @JvmStatic
        fun newInstance(config: SubmitFragmentConfig) = MicroSubmitFragment().apply {
            arguments = Bundle().apply { putString(BUTTON_TEXT, config.buttonText) }
        }
    }

    private companion object {
        const val BUTTON_TEXT = "BUTTON_TEXT"
    }
}
