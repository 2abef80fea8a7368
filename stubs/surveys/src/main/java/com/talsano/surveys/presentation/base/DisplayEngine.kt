/*
 * Replacement for the surveys SDK's DisplayEngine and survey logic (the SDK beyond the project's
 * own files is served by no registry), written from their callers: for one survey, the design
 * factory of its theme, the displayer of each point and the point that an answer leads to.
 */
package com.talsano.surveys.presentation.base

import android.content.Context
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.design.DisplayDesignEngine
import com.talsano.surveys.presentation.design.DisplayDesignEngineImpl
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleDisplayer

class SurveyLogic {
    /** The point of the first rule that names one of the chosen answers, if any. */
    fun getMultipleQuestionNextPointId(selectedIds: List<Long>, logic: List<SurveyPointMultipleLogic>): Long? =
        logic.firstOrNull { rule -> rule.answerIds.any { it in selectedIds } }?.nextPointId
}

class DisplayEngine(val survey: Survey, private val context: Context) {
    val designFactory: DisplayDesignEngine = DisplayDesignEngineImpl().apply { setTheme(survey.themeType) }
    val surveyLogic = SurveyLogic()
    val colorScheme: ColorScheme
        get() = survey.colorScheme

    fun displayerFor(point: SurveyPoint): SurveyPointDisplayer = when (point) {
        is SurveyNpsSurveyPoint -> PlainPointDisplayer(point, this, false) { createNpsContentFragment(point) }
        is SurveyFormSurveyPoint -> PlainPointDisplayer(point, this, true) { createFormFragment(point) }
        is SurveyQuestionSurveyPoint -> when (point.answerType) {
            "single" -> QuestionSingleDisplayer(point, this)
            "multiple" -> QuestionMultipleDisplayer(point, this)
            "text" -> PlainPointDisplayer(point, this, true) { createTextQuestionFragment(point) }
            "date" -> PlainPointDisplayer(point, this, true) { createDateFragment(point) }
            "smiley_scale" -> PlainPointDisplayer(point, this, false) { createSmileyScaleContentFragment(point) }
            "csat" -> PlainPointDisplayer(point, this, false) { createCsatContentFragment(point) }
            "numerical_scale" -> PlainPointDisplayer(point, this, false) { createNumericalContentFragment(point) }
            "shape" -> PlainPointDisplayer(point, this, false) { createShapeContentFragment(point) }
            "matrix" -> PlainPointDisplayer(point, this, true) {
                createMatrixQuestionFragment(
                    point, point.description, point.content, context.getString(R.string.talsano_answer_required)
                )
            }
            "cta" -> PlainPointDisplayer(point, this, true) { createCtaContentFragment() }
            else -> throw IllegalArgumentException("Unknown answer type: ${point.answerType}")
        }
        else -> throw IllegalArgumentException("Unknown survey point: $point")
    }

    /** The point that the action leads to; null when the survey is done. */
    fun nextPoint(action: SurveyAnswerAction): SurveyPoint? {
        action.nextPointId?.let { id -> return survey.points.firstOrNull { it.id == id } }
        val index = survey.points.indexOfFirst { it.id == action.pointId }
        return survey.points.getOrNull(index + 1)
    }

    /** The text of a point's submit button. */
    fun submitText(point: SurveyPoint): String =
        (point as? SurveyQuestionSurveyPoint)?.buttonText?.ifEmpty { null }
            ?: survey.submitText ?: context.getString(R.string.talsano_submit)
}
