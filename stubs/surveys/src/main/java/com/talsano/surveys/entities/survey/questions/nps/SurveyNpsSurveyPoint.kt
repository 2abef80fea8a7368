/*
 * Replacement for the surveys SDK's NPS point (the SDK beyond the project's own files is served by
 * no registry), written from its callers: "how likely are you to recommend", 0 to 10, with the
 * labels of both ends ("left_text", "right_text").
 */
package com.talsano.surveys.entities.survey.questions.nps

import com.talsano.surveys.entities.survey.SurveyPoint
import org.json.JSONObject

class SurveyNpsSurveyPoint(json: JSONObject) : SurveyPoint(json) {
    override val answerType = "nps"
    val leftText: String = json.optString("left_text")
    val rightText: String = json.optString("right_text")

    companion object {
        @JvmField
        val CREATOR = creator { SurveyNpsSurveyPoint(it) }
    }
}
