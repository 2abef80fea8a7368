/*
 * Turns a question's mandatory flag and whether it has an answer into a QuestionValidationState.
 * In every builder the first flag is true when the question is answered or optional. The builders
 * differ only in the second flag, which is false for text and multiple choice.
 */
package com.talsano.surveys.utils

import com.talsano.surveys.entities.models.QuestionValidationState

object QuestionValidationStateBuilder {

    /**
     * Validation for SingleChoice Questions
     */
    fun buildSingleChoiceValidationState(
        isMandatory: Boolean,
        isAnswerProvided: Boolean,
        wasAnswerWithCommentSelectedFirst: Boolean,
    ): QuestionValidationState {
        val isMandatoryButFilled = isAnswerProvided || !isMandatory
        // The second flag ignores isAnswerProvided: it is true for any mandatory question unless
        // an answer with a comment was selected first.
        val requireAdditionalFilling = isMandatory && !wasAnswerWithCommentSelectedFirst
        return QuestionValidationState(isMandatoryButFilled, requireAdditionalFilling)
    }

    fun buildMultipleChoiceValidationState(
        isMandatory: Boolean,
        isAnswerProvided: Boolean,
    ): QuestionValidationState {
        val isMandatoryButFilled = isAnswerProvided || !isMandatory
        return QuestionValidationState(isMandatoryButFilled, false)
    }

    fun buildTextValidationState(
        isMandatory: Boolean,
        isAnswerProvided: Boolean,
    ): QuestionValidationState {
        val isMandatoryButFilled = isAnswerProvided || !isMandatory
        return QuestionValidationState(isMandatoryButFilled, false)
    }

    fun buildMatrixValidationState(
        isMandatory: Boolean,
        isAnswerProvided: Boolean,
    ): QuestionValidationState {
        val isMandatoryButFilled = isAnswerProvided || !isMandatory
        // Example: an unanswered mandatory matrix gives (false, true), an answered one gives
        // (true, false), and an optional one always has a false second flag.
        val requireAdditionalFilling = isMandatory && !isAnswerProvided
        return QuestionValidationState(isMandatoryButFilled, requireAdditionalFilling)
    }

}
