/*
 * Replacement for the surveys SDK's survey and workspace (the SDK beyond the project's own files
 * is served by no registry), written from its callers. A survey as the configuration serves it:
 *   {"id", "name", "events": [event names that show it], "screens": [{"screen_name",
 *    "delay_in_seconds"}], "theme": {"type": "micro", "header", "answer", "background"},
 *    "submit_text", "points": [survey points, see SurveyPoint and its kinds]}
 */
package com.talsano.surveys.entities.survey

import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.targeting.ScreenDelayTrigger
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class Survey(val json: JSONObject) {
    val id: String = json.getString("id")
    val name: String = json.optString("name")
    val events: List<String> = json.optJSONArray("events").strings()
    val screens: List<ScreenDelayTrigger> = json.optJSONArray("screens").objects().map {
        ScreenDelayTrigger(it.getString("screen_name"), it.optInt("delay_in_seconds"))
    }
    val points: List<SurveyPoint> = json.optJSONArray("points").objects().map { SurveyPoint.parse(it) }
    private val theme: JSONObject = json.optJSONObject("theme") ?: JSONObject()
    val themeType: ThemeType = ThemeType.valueOf(theme.optString("type", "micro").uppercase())
    val colorScheme = MicroColorScheme(theme)
    val submitText: String? = json.optString("submit_text").ifEmpty { null }

    override fun toString() = "Survey($id, $name)"
}

class Workspace(
    val savedAt: Date,
    val surveys: List<Survey>,
    val integrations: JSONObject?,
    val panelAnswerUrlTemplate: String?,
)

fun JSONArray?.objects(): List<JSONObject> = if (this == null) emptyList() else List(length()) { getJSONObject(it) }

fun JSONArray?.strings(): List<String> = if (this == null) emptyList() else List(length()) { getString(it) }

fun JSONArray?.longs(): List<Long> = if (this == null) emptyList() else List(length()) { getLong(it) }
