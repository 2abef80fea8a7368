/*
 * Replacement for the surveys SDK's SurveyPointMultipleLogic (the SDK beyond the project's own
 * files is served by no registry), written from its callers: choosing any of answerIds leads to
 * nextPointId.
 */
package com.talsano.surveys.entities.survey.surveyLogic.multiple

data class SurveyPointMultipleLogic(
    val answerIds: List<Long>,
    val nextPointId: Long,
)
