/*
 * Replacement for the surveys SDK's survey point container (the SDK beyond the project's own
 * files is served by no registry), written from its callers: shows a point's text, its content
 * fragment and, where the displayer wants one, the submit fragment; submits the answers that the
 * content validates, and tells the user when a required answer is missing.
 */
package com.talsano.surveys.presentation.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.SurveyFragment
import com.talsano.surveys.presentation.base.micro.SubmitFragmentConfig
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument

abstract class SurveyPointFragment<T : ColorScheme> : Fragment(), ContentListener {

    private val surveyPoint: SurveyPoint by lazy { requireSurveyPointArgument(SURVEY_POINT) }
    private lateinit var displayer: SurveyPointDisplayer
    private lateinit var errorView: TextView
    private var validationState: QuestionValidationState? = null

    private val surveyFragment: SurveyFragment
        get() = parentFragment as SurveyFragment

    private val content: ContentFragment<*>
        get() = childFragmentManager.findFragmentById(R.id.talsano_point_content) as ContentFragment<*>

    private val submit: SubmitFragment<*>?
        get() = childFragmentManager.findFragmentById(R.id.talsano_point_submit) as SubmitFragment<*>?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val engine = surveyFragment.displayEngine
        displayer = engine.displayerFor(surveyPoint)
        val colors = engine.colorScheme as MicroColorScheme
        errorView = view.findViewById(R.id.talsano_point_error)
        // A matrix shows its own title and introduction.
        if (surveyPoint.answerType != "matrix") {
            view.findViewById<TextView>(R.id.talsano_point_title).apply {
                text = surveyPoint.content
                setTextColor(colors.header)
            }
            view.findViewById<TextView>(R.id.talsano_point_description).apply {
                text = surveyPoint.description
                setTextColor(colors.header)
                visibility = if (surveyPoint.description.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        if (childFragmentManager.findFragmentById(R.id.talsano_point_content) == null) {
            val transaction = childFragmentManager.beginTransaction()
            if (displayer.displayConfiguration.isSubmitButtonShown) {
                transaction.add(
                    R.id.talsano_point_submit,
                    engine.designFactory.createSubmitFragment(SubmitFragmentConfig(engine.submitText(surveyPoint)))
                )
            }
            transaction.add(R.id.talsano_point_content, displayer.prepareContentFragment()).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        applyValidationState()
    }

    override fun notifyContentValidationStateUpdate(state: QuestionValidationState) {
        validationState = state
        applyValidationState()
    }

    override fun onSingleChoiceAnswerSelected(answer: SurveyAnswer, moveToNext: Boolean) {
        if (moveToNext) submitAnswers(listOf(answer))
    }

    /** The submit button was pressed. */
    fun onSubmitClicked() {
        val content = content
        if (!content.validateAnswer()) {
            errorView.visibility = View.VISIBLE
            return
        }
        submitAnswers(content.answer)
    }

    private fun applyValidationState() {
        val state = validationState ?: return
        if (state.isSuccess && ::errorView.isInitialized) errorView.visibility = View.GONE
        submit?.setSubmitShown(!state.requireAdditionalFilling)
    }

    private fun submitAnswers(answers: List<SurveyAnswer>) {
        // The displayers want at least one entry, an empty answer when nothing was given.
        surveyFragment.onAnswer(displayer.resolveAnswerAction(answers.ifEmpty { listOf(SurveyAnswer()) }))
    }

    companion object {
        const val SURVEY_POINT = "SURVEY_POINT"
    }
}

abstract class SubmitFragment<T : ColorScheme> : Fragment() {
    abstract fun setSubmitShown(shown: Boolean)
}
