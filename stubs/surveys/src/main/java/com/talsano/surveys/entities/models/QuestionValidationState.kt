/*
 * Replacement for the surveys SDK's QuestionValidationState (the SDK beyond the project's own
 * files is served by no registry), written from its callers: whether a question's answer may be
 * submitted, and whether the question needs more from the user before its submit button shows.
 */
package com.talsano.surveys.entities.models

data class QuestionValidationState(
    val isMandatoryButFilled: Boolean,
    val requireAdditionalFilling: Boolean,
) {
    val isSuccess: Boolean
        get() = isMandatoryButFilled
}
