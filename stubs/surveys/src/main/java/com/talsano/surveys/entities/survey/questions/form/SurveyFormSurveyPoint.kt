/*
 * Replacement for the surveys SDK's form point (the SDK beyond the project's own files is served
 * by no registry), written from its callers: a few text fields ("fields": [{"id", "label",
 * "required"}]).
 */
package com.talsano.surveys.entities.survey.questions.form

import com.talsano.surveys.entities.survey.SurveyPoint
import com.talsano.surveys.entities.survey.objects
import org.json.JSONObject

class SurveyFormSurveyPoint(json: JSONObject) : SurveyPoint(json) {
    class Field(val id: Long, val label: String, val required: Boolean)

    override val answerType = "form"
    val fields: List<Field> = json.optJSONArray("fields").objects().map {
        Field(it.getLong("id"), it.optString("label"), it.optBoolean("required"))
    }

    companion object {
        @JvmField
        val CREATOR = creator { SurveyFormSurveyPoint(it) }
    }
}
