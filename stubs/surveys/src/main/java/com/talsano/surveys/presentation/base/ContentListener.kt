/*
 * Replacement for the surveys SDK's ContentListener (the SDK beyond the project's own files is
 * served by no registry), written from its callers: what a point's content tells its container.
 */
package com.talsano.surveys.presentation.base

import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.infrastructure.network.SurveyAnswer

interface ContentListener {
    fun notifyContentValidationStateUpdate(state: QuestionValidationState)

    /** A choice was picked; moveToNext submits it at once. */
    fun onSingleChoiceAnswerSelected(answer: SurveyAnswer, moveToNext: Boolean)
}
