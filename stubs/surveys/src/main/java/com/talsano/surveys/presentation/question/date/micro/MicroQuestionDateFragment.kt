/*
 * Replacement for the surveys SDK's micro theme date question (the SDK beyond the project's own
 * files is served by no registry), written from its callers: a date picker; the answer is the
 * picked date (yyyy-MM-dd) once the user has picked one.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.date.QuestionDateFragment
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.extensions.SURVEY_POINT
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument
import com.talsano.surveys.utils.extensions.surveyPointArguments
import java.util.Locale

class MicroQuestionDateFragment : QuestionDateFragment<MicroColorScheme>() {
    private val surveyPoint: SurveyQuestionSurveyPoint by lazy { requireSurveyPointArgument(SURVEY_POINT) }
    private lateinit var picker: DatePicker
    private var date: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_question_date, container, false)

    override fun findViews(view: View) {
        picker = view.findViewById(R.id.talsano_date_picker)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) = Unit

    override fun bindData() {
        date = surveyViewModel.restorePointState(surveyPoint.id)?.getString(DATE)
        date?.split("-")?.map { it.toInt() }?.let { (year, month, day) -> picker.updateDate(year, month - 1, day) }
        picker.setOnDateChangedListener { _, year, month, day ->
            date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)
            updateValidationState()
        }
        updateValidationState()
    }

    private fun updateValidationState() {
        contentListener?.notifyContentValidationStateUpdate(
            QuestionValidationStateBuilder.buildTextValidationState(surveyPoint.isMandatory, date != null)
        )
    }

    override fun validateAnswer() = date != null || !surveyPoint.isMandatory

    override fun getAnswer(): List<SurveyAnswer> = date?.let { listOf(SurveyAnswer().apply { answer = it }) } ?: emptyList()

    override fun onStop() {
        super.onStop()
        surveyViewModel.savePointState(surveyPoint.id, Bundle().apply { putString(DATE, date) })
    }

    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyQuestionSurveyPoint) = MicroQuestionDateFragment().apply { arguments = surveyPointArguments(point) }
    }

    private companion object {
        const val DATE = "DATE"
    }
}
