/*
 * Replacement for the surveys SDK's QuestionOptionsShuffler (the SDK beyond the project's own
 * files is served by no registry), written from its callers.
 */
package com.talsano.surveys.presentation.question

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint

object QuestionOptionsShuffler {
    /** The question's choices, in a random order where its settings ask for one. */
    fun shuffleListIfNecessary(point: SurveyQuestionSurveyPoint): List<QuestionPointAnswer> =
        if (point.settings?.randomize == true) point.answers.shuffled() else point.answers
}
