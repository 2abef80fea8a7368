/*
 * Replacement for the surveys SDK's micro theme matrix question (the SDK beyond the project's own
 * files is served by no registry), written from its callers: one row for each of the question's
 * choices, each with a pick among the columns; required until every row has one.
 */
package com.talsano.surveys.presentation.question.matrix.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.matrix.QuestionMatrixFragment
import com.talsano.surveys.utils.QuestionValidationStateBuilder
import com.talsano.surveys.utils.extensions.SURVEY_POINT
import com.talsano.surveys.utils.extensions.requireSurveyPointArgument
import com.talsano.surveys.utils.extensions.surveyPointArguments

class MicroQuestionMatrixFragment : QuestionMatrixFragment<MicroColorScheme>() {
    private val surveyPoint: SurveyQuestionSurveyPoint by lazy { requireSurveyPointArgument(SURVEY_POINT) }
    private lateinit var rowsView: LinearLayout
    private lateinit var colorScheme: MicroColorScheme
    private val picks = HashMap<Long, Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_question_matrix, container, false)

    override fun findViews(view: View) {
        rowsView = view.findViewById(R.id.talsano_matrix_rows)
        val arguments = requireArguments()
        view.findViewById<TextView>(R.id.talsano_matrix_introduction).text = arguments.getString(INTRODUCTION)
        view.findViewById<TextView>(R.id.talsano_matrix_title).text = arguments.getString(TITLE)
        view.findViewById<TextView>(R.id.talsano_matrix_required).apply {
            text = arguments.getString(ANSWER_REQUIRED_LABEL)
            visibility = if (surveyPoint.isMandatory) View.VISIBLE else View.GONE
        }
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun bindData() {
        val saved = surveyViewModel.restorePointState(surveyPoint.id)
        rowsView.removeAllViews()
        for (row in surveyPoint.answers) {
            saved?.getInt(row.id.toString(), -1)?.takeIf { it >= 0 }?.let { picks[row.id] = it }
            rowsView.addView(TextView(requireContext()).apply {
                text = row.possibleAnswer
                setTextColor(colorScheme.header)
            })
            rowsView.addView(RadioGroup(requireContext()).apply {
                orientation = RadioGroup.HORIZONTAL
                surveyPoint.columns.forEachIndexed { index, column ->
                    addView(RadioButton(context).apply {
                        id = View.generateViewId()
                        text = column
                        setTextColor(colorScheme.answer)
                        isChecked = picks[row.id] == index
                        setOnClickListener {
                            picks[row.id] = index
                            updateValidationState()
                        }
                    })
                }
            })
        }
        updateValidationState()
    }

    private val allRowsPicked: Boolean
        get() = surveyPoint.answers.all { it.id in picks }

    private fun updateValidationState() {
        contentListener?.notifyContentValidationStateUpdate(
            QuestionValidationStateBuilder.buildMatrixValidationState(surveyPoint.isMandatory, allRowsPicked)
        )
    }

    override fun validateAnswer() = allRowsPicked || !surveyPoint.isMandatory

    override fun getAnswer(): List<SurveyAnswer> = surveyPoint.answers.filter { it.id in picks }.map {
        SurveyAnswer().apply {
            questionAnswerId = it.id
            content = it.possibleAnswer
            answer = surveyPoint.columns[picks.getValue(it.id)]
        }
    }

    override fun onStop() {
        super.onStop()
        surveyViewModel.savePointState(surveyPoint.id, Bundle().apply { picks.forEach { (id, pick) -> putInt(id.toString(), pick) } })
    }

    object Factory {
        @JvmStatic
        fun newInstance(
            point: SurveyQuestionSurveyPoint,
            introductionAfterRecalling: String,
            titleAfterRecalling: String,
            answerRequiredLabel: String,
        ) = MicroQuestionMatrixFragment().apply {
            arguments = surveyPointArguments(point).apply {
                putString(INTRODUCTION, introductionAfterRecalling)
                putString(TITLE, titleAfterRecalling)
                putString(ANSWER_REQUIRED_LABEL, answerRequiredLabel)
            }
        }
    }

    private companion object {
        const val INTRODUCTION = "INTRODUCTION"
        const val TITLE = "TITLE"
        const val ANSWER_REQUIRED_LABEL = "ANSWER_REQUIRED_LABEL"
    }
}
