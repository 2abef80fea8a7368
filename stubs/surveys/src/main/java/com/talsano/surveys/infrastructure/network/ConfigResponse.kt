/*
 * Replacement for the surveys SDK's ConfigResponse (the SDK beyond the project's own files is
 * served by no registry), written from its callers: the workspace configuration
 *   {"surveys": [see Survey], "installing", "integrations", "panel_answer_url_template"}.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.objects
import org.json.JSONObject

class ConfigResponse(json: JSONObject) {
    val surveys: List<Survey> = json.optJSONArray("surveys").objects().map { Survey(it) }

    /** True until the workspace has been told that the SDK is installed. */
    val installing: Boolean = json.optBoolean("installing")
    val integrations: JSONObject? = json.optJSONObject("integrations")
    val panelAnswerUrlTemplate: String? = json.optString("panel_answer_url_template").ifEmpty { null }
}
