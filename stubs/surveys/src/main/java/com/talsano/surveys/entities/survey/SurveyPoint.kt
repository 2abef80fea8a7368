/*
 * Replacement for the surveys SDK's survey point (the SDK beyond the project's own files is
 * served by no registry), written from its callers: one step of a survey, read from the survey's
 * JSON (see Survey). It travels between fragments as that JSON.
 */
package com.talsano.surveys.entities.survey

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import org.json.JSONObject

abstract class SurveyPoint(protected val json: JSONObject) : Parcelable {
    val id: Long = json.getLong("id")

    /** What the point asks, and the text below it. */
    val content: String = json.optString("content")
    val description: String = json.optString("description")

    /** single, multiple, text, date, smiley_scale, csat, numerical_scale, shape, matrix or cta for questions. */
    open val answerType: String = json.optString("answer_type", json.optString("type"))
    val isMandatory: Boolean = json.optBoolean("required", true)

    /** The point that follows whatever the answer; null for the next one in order. */
    val nextPointId: Long? = if (json.has("next_point_id")) json.getLong("next_point_id") else null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(json.toString())

    companion object {
        fun parse(json: JSONObject): SurveyPoint = when (json.optString("type")) {
            "nps" -> SurveyNpsSurveyPoint(json)
            "form" -> SurveyFormSurveyPoint(json)
            else -> SurveyQuestionSurveyPoint(json)
        }

        inline fun <reified T : SurveyPoint> creator(crossinline make: (JSONObject) -> T) =
            object : Parcelable.Creator<T> {
                override fun createFromParcel(source: Parcel): T = make(JSONObject(source.readString()!!))
                override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
            }
    }
}
