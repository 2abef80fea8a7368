/*
 * Replacement for the surveys SDK's survey point displayers (the SDK beyond the project's own
 * files is served by no registry), written from their callers: a displayer picks a point's content
 * fragment from the design factory and turns its answers into the action that leads on.
 */
package com.talsano.surveys.presentation.base

import com.talsano.surveys.entities.survey.SurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.design.DisplayDesignFactory

/** Whether the point's container shows a submit button. */
data class DisplayConfiguration(val isSubmitButtonShown: Boolean)

/** The answers of a point and the point they lead to (null: the next one in order). */
class SurveyAnswerAction(
    val answers: List<SurveyAnswer>,
    val nextPointId: Long?,
    val pointId: Long,
)

abstract class SurveyPointDisplayer(
    val surveyPoint: SurveyPoint,
    val displayEngine: DisplayEngine,
) {
    protected val designFactory: DisplayDesignFactory
        get() = displayEngine.designFactory

    abstract val displayConfiguration: DisplayConfiguration

    abstract fun prepareContentFragment(): ContentFragment<out ColorScheme>

    abstract fun resolveAnswerAction(answers: List<SurveyAnswer>): SurveyAnswerAction
}

/** A point whose answer always leads to the point it names, or to the next one. */
class PlainPointDisplayer(
    surveyPoint: SurveyPoint,
    displayEngine: DisplayEngine,
    submitButtonShown: Boolean,
    private val content: DisplayDesignFactory.() -> ContentFragment<out ColorScheme>,
) : SurveyPointDisplayer(surveyPoint, displayEngine) {
    override val displayConfiguration = DisplayConfiguration(submitButtonShown)

    override fun prepareContentFragment() = designFactory.content()

    override fun resolveAnswerAction(answers: List<SurveyAnswer>) =
        SurveyAnswerAction(answers, surveyPoint.nextPointId, surveyPoint.id)
}

/** A single choice question: the chosen answer picks the next point by the question's logic. */
class QuestionSingleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine,
) : SurveyPointDisplayer(surveyPoint, displayEngine) {
    override val displayConfiguration = DisplayConfiguration(true)

    override fun prepareContentFragment() =
        designFactory.createSingleQuestionFragment(surveyPoint as SurveyQuestionSurveyPoint)

    override fun resolveAnswerAction(answers: List<SurveyAnswer>): SurveyAnswerAction {
        val point = surveyPoint as SurveyQuestionSurveyPoint
        val nextPointId = displayEngine.surveyLogic.getMultipleQuestionNextPointId(
            answers.mapNotNull { it.questionAnswerId }, point.settings?.logic ?: emptyList()
        ) ?: point.nextPointId
        return SurveyAnswerAction(answers, nextPointId, point.id)
    }
}
