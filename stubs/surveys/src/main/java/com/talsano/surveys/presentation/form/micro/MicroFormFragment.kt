/*
 * Replacement for the surveys SDK's micro theme form (the SDK beyond the project's own files is
 * served by no registry), written from its callers: a labelled text field for each of the form's
 * fields; it passes once every required field is filled.
 */
package com.talsano.surveys.presentation.form.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.form.FormFragment
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.extensions.SURVEY_POINT
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument
import com.talsano.surveys.utils.extensions.surveyPointArguments
import com.talsano.surveys.widgets.MicroTalsanoTextInput

class MicroFormFragment : FormFragment<MicroColorScheme>() {
    private val surveyPoint: SurveyFormSurveyPoint by lazy { requireSurveyPointArgument(SURVEY_POINT) }
    private lateinit var fieldsView: LinearLayout
    private lateinit var colorScheme: MicroColorScheme
    private val values = HashMap<Long, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_form, container, false)

    override fun findViews(view: View) {
        fieldsView = view.findViewById(R.id.talsano_form_fields)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun bindData() {
        val saved = surveyViewModel.restorePointState(surveyPoint.id)
        fieldsView.removeAllViews()
        for (field in surveyPoint.fields) {
            values[field.id] = saved?.getString(field.id.toString()).orEmpty()
            fieldsView.addView(TextView(requireContext()).apply {
                text = field.label
                setTextColor(colorScheme.header)
            })
            fieldsView.addView(MicroTalsanoTextInput(requireContext()).apply {
                applyColorScheme(colorScheme)
                bindTextInput(values[field.id].orEmpty(), true) {
                    values[field.id] = it
                    updateValidationState()
                }
            })
        }
        updateValidationState()
    }

    private val requiredFilled: Boolean
        get() = surveyPoint.fields.all { !it.required || values[it.id].orEmpty().isNotBlank() }

    private fun updateValidationState() {
        contentListener?.notifyContentValidationStateUpdate(
            QuestionValidationStateBuilder.buildTextValidationState(surveyPoint.fields.any { it.required }, requiredFilled)
        )
    }

    override fun validateAnswer() = requiredFilled

    override fun getAnswer(): List<SurveyAnswer> = surveyPoint.fields.filter { values[it.id].orEmpty().isNotBlank() }.map {
        SurveyAnswer().apply {
            questionAnswerId = it.id
            answer = it.label
            content = values[it.id]
        }
    }

    override fun onStop() {
        super.onStop()
        surveyViewModel.savePointState(surveyPoint.id, Bundle().apply { values.forEach { (id, value) -> putString(id.toString(), value) } })
    }

    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyFormSurveyPoint) = MicroFormFragment().apply { arguments = surveyPointArguments(point) }
    }
}
