/*
 * Handles a multiple-choice survey question: it builds the question's content fragment and turns
 * the submitted answers into the action that decides where the survey goes next.
 * prepareContentFragment hands fragment creation to designFactory. resolveAnswerAction gathers the
 * chosen answer ids, reads the question's multiple-choice logic rules and asks the display
 * engine's survey logic for the next point id. It then bundles that id with the answers and this
 * point's id. Both methods cast the point to SurveyQuestionSurveyPoint, and resolveAnswerAction
 * also casts its settings to SurveyPointMultipleSettings.
 */
package com.talsano.surveys.presentation.question.multiple

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

class QuestionMultipleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine
) : SurveyPointDisplayer(surveyPoint, displayEngine) {

    override val displayConfiguration: DisplayConfiguration
        get() = DisplayConfiguration(true)

    override fun prepareContentFragment(): QuestionMultipleFragment<out ColorScheme> =
        designFactory.createMultipleQuestionFragment(this.surveyPoint as SurveyQuestionSurveyPoint)

    override fun resolveAnswerAction(answers: List<SurveyAnswer>): SurveyAnswerAction {
        // An empty list fails with IllegalArgumentException, so callers must pass at least one
        // entry, even a blank one.
        require(answers.isNotEmpty()) { "The answers list must contain at least one item, even if it's an empty answer." }

        // Entries without a questionAnswerId are dropped, so a single blank answer gives an empty
        // selection to the logic lookup.
        val selectedIds: List<Long> = answers.mapNotNull { it.questionAnswerId }
        // A question with null logic is treated as having no rules at all.
        val logic: List<SurveyPointMultipleLogic> =
            ((this.surveyPoint as SurveyQuestionSurveyPoint).settings as SurveyPointMultipleSettings)
                .logic ?: emptyList()
        val nextPointId = displayEngine.surveyLogic.getMultipleQuestionNextPointId(selectedIds, logic)

        return SurveyAnswerAction(answers, nextPointId, this.surveyPoint.id)
    }
}
