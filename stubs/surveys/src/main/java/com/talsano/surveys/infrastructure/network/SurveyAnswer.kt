/*
 * Replacement for the surveys SDK's SurveyAnswer (the SDK beyond the project's own files is served
 * by no registry), written from its callers: one answer of a point as it is sent, the chosen
 * choice's id, the text shown for it, and the user's own text.
 */
package com.talsano.surveys.infrastructure.network

import org.json.JSONObject

class SurveyAnswer {
    var questionAnswerId: Long? = null
    var answer: String? = null
    var content: String? = null

    fun toJson(): JSONObject = JSONObject()
        .put("question_answer_id", questionAnswerId ?: JSONObject.NULL)
        .put("answer", answer ?: JSONObject.NULL)
        .put("content", content ?: JSONObject.NULL)
}
