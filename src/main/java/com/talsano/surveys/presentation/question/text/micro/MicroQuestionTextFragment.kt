/*
 * Shows a free-text survey question and keeps the typed text in a field that is the single source
 * for validation and the answer. On binding, the text is restored from the survey view model by
 * point id and the content listener is told the validation state. The listener is told again after
 * every edit. When the fragment stops, the text is saved back under the same id so a recreated
 * fragment can restore it.
 */
package com.talsano.surveys.presentation.question.text.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.text.QuestionTextFragment
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument
import com.talsano.surveys.widgets.MicroTalsanoTextInput

class MicroQuestionTextFragment : QuestionTextFragment<MicroColorScheme>() {

    private lateinit var inputTextView: MicroTalsanoTextInput

    private val surveyPoint: SurveyQuestionSurveyPoint by lazy { requireSurveyPointArgument(SURVEY_POINT) }

    private var inputText = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_micro_question_text, container, false)

    override fun findViews(view: View) {
        inputTextView = view.findViewById(R.id.fragment_micro_question_text_input)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        inputTextView.applyColorScheme(colorScheme)
    }

    override fun bindData() {
        // Reads the bundle written by saveUiState; a missing bundle or key gives an empty string.
        // Validation is reported right away so the listener sees the restored state before any
        // typing.
        inputText = restoreInputText(surveyViewModel.restorePointState(surveyPoint.id))
        updateValidationState()

        // Each text change replaces inputText first and then re-validates, so
        // currentValidationState always reads the latest text.
        inputTextView.bindTextInput(inputText, false) { text ->
            inputText = text
            updateValidationState()
        }
    }

    private fun restoreInputText(savedState: Bundle?): String {
        return savedState?.getString(INPUT_TEXT) ?: ""
    }

    private fun updateValidationState() {
        contentListener?.notifyContentValidationStateUpdate(
            currentValidationState,
        )
    }

    /**
     * Recomputed on each read rather than cached. Whitespace-only text counts as no answer, so "
     * " on a mandatory question fails validation.
     */
    private val currentValidationState: QuestionValidationState
        get() = QuestionValidationStateBuilder.buildTextValidationState(
            isMandatory = surveyPoint.isMandatory,
            isAnswerProvided = inputText.isNotBlank(),
        )

    override fun validateAnswer(): Boolean = currentValidationState.isSuccess

    /**
     * Blank text gives an empty list rather than an empty answer; otherwise one SurveyAnswer
     * carries the text in both content and answer.
     */
    override fun getAnswer(): List<SurveyAnswer> {
        if (inputText.isBlank()) {
            return emptyList()
        }
        val answer = SurveyAnswer()
        answer.content = inputText
        answer.answer = inputText
        return listOf(answer)
    }

    override fun onStop() {
        super.onStop()
        // Saving on every stop keeps the view model's copy current each time the fragment leaves
        // the screen, not only when it is destroyed.
        saveUiState()
    }

    private fun saveUiState() {
        val data = Bundle()
        data.putString(INPUT_TEXT, inputText)
        surveyViewModel.savePointState(surveyPoint.id, data)
    }

    /**
     * Stores the point as a parcelable argument under SURVEY_POINT, which surveyPoint reads back
     * lazily on first use.
     */
    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyQuestionSurveyPoint): MicroQuestionTextFragment =
            MicroQuestionTextFragment().apply {
                val args = Bundle()
                args.putParcelable(SURVEY_POINT, point)
                arguments = args
            }
    }

    companion object {
        private const val INPUT_TEXT = "INPUT_TEXT"
        private const val SURVEY_POINT = "SURVEY_POINT"
    }
}
