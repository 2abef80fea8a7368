/*
 * Replacement for the surveys SDK's QuestionPointAnswer (the SDK beyond the project's own files
 * is served by no registry), written from its callers: one choice of a question, with the comment
 * the user adds to it where the choice allows one.
 */
package com.talsano.surveys.entities.survey.questions.question

import java.io.Serializable

class QuestionPointAnswer(
    val id: Long,
    val possibleAnswer: String,
    val addingCommentAvailable: Boolean,
) : Serializable {
    var comment: String? = null
}
