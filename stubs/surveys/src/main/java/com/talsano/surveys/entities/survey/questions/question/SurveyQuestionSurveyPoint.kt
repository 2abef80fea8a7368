/*
 * Replacement for the surveys SDK's question point (the SDK beyond the project's own files is
 * served by no registry), written from its callers. JSON: the SurveyPoint fields and
 *   "answers": [{"id", "content", "adding_comment_available"}] (choices; matrix rows),
 *   "settings": {"randomize", "logic": [{"answer_ids", "next_point_id"}]} (single and multiple),
 *   "min", "max", "left_text", "right_text" (scales), "columns": [labels] (matrix),
 *   "button_text" (cta).
 */
package com.talsano.surveys.entities.survey.questions.question

import com.talsano.surveys.entities.survey.SurveyPoint
import com.talsano.surveys.entities.survey.objects
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.strings
import org.json.JSONObject

class SurveyQuestionSurveyPoint(json: JSONObject) : SurveyPoint(json) {
    val answers: List<QuestionPointAnswer> = json.optJSONArray("answers").objects().map {
        QuestionPointAnswer(it.getLong("id"), it.optString("content"), it.optBoolean("adding_comment_available"))
    }

    /** Single and multiple choice questions share their settings; other kinds have none. */
    val settings: SurveyPointMultipleSettings? = if (answerType == "single" || answerType == "multiple") {
        SurveyPointMultipleSettings(json.optJSONObject("settings") ?: JSONObject())
    } else {
        null
    }
    val min: Int = json.optInt("min", 1)
    val max: Int = json.optInt("max", 5)
    val leftText: String = json.optString("left_text")
    val rightText: String = json.optString("right_text")
    val columns: List<String> = json.optJSONArray("columns").strings()
    val buttonText: String = json.optString("button_text")

    companion object {
        @JvmField
        val CREATOR = creator { SurveyQuestionSurveyPoint(it) }
    }
}
