/*
 * Replacement for the surveys SDK's choice question settings (the SDK beyond the project's own
 * files is served by no registry), written from its callers: whether the choices are shuffled,
 * and which point an answer leads to.
 */
package com.talsano.surveys.entities.survey.questions.question.multiple

import com.talsano.surveys.entities.survey.longs
import com.talsano.surveys.entities.survey.objects
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import org.json.JSONObject

class SurveyPointMultipleSettings(json: JSONObject) {
    val randomize: Boolean = json.optBoolean("randomize")
    val logic: List<SurveyPointMultipleLogic>? = json.optJSONArray("logic")?.objects()?.map {
        SurveyPointMultipleLogic(it.optJSONArray("answer_ids").longs(), it.getLong("next_point_id"))
    }
}
