/*
 * Replacement for the surveys SDK's PersistenceManager (the SDK beyond the project's own files is
 * served by no registry), written from its callers: what the SDK keeps on the device, in its
 * preferences: the workspace (surveys as last loaded), the surveys already shown, the visitor id
 * and the user traits.
 */
package com.talsano.surveys

import android.content.Context
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.entities.survey.objects
import com.talsano.surveys.traits.UserTrait
import java.util.Date
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class PersistenceManager(context: Context) {
    private val preferences = context.getSharedPreferences("talsano_surveys", Context.MODE_PRIVATE)

    @Volatile
    private var workspace: Workspace? = null

    val visitorUuid: String
        @Synchronized get() = preferences.getString(VISITOR, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(VISITOR, it).apply() }

    val userTraits: Map<String, String>
        get() = preferences.getString(TRAITS, null)?.let { text ->
            JSONObject(text).let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
        } ?: emptyMap()

    fun saveWorkspace(workspace: Workspace) {
        val json = JSONObject()
            .put("saved_at", workspace.savedAt.time)
            .put("surveys", JSONArray(workspace.surveys.map { it.json }))
            .put("integrations", workspace.integrations ?: JSONObject.NULL)
            .put("panel_answer_url_template", workspace.panelAnswerUrlTemplate ?: JSONObject.NULL)
        preferences.edit().putString(WORKSPACE, json.toString()).apply()
        this.workspace = workspace
    }

    fun getWorkspace(): Workspace? = workspace ?: preferences.getString(WORKSPACE, null)?.let { text ->
        val json = JSONObject(text)
        Workspace(
            Date(json.getLong("saved_at")),
            json.optJSONArray("surveys").objects().map { Survey(it) },
            json.optJSONObject("integrations"),
            json.optString("panel_answer_url_template").ifEmpty { null },
        ).also { workspace = it }
    }

    fun isSurveySeen(surveyId: String): Boolean = surveyId in preferences.getStringSet(SEEN, emptySet())!!

    fun markSurveySeen(surveyId: String) {
        preferences.edit().putStringSet(SEEN, preferences.getStringSet(SEEN, emptySet())!! + surveyId).apply()
    }

    fun saveUserTraits(traits: List<UserTrait>) {
        val json = JSONObject(userTraits)
        traits.forEach { json.put(it.key, it.value ?: "") }
        preferences.edit().putString(TRAITS, json.toString()).apply()
    }

    private companion object {
        const val WORKSPACE = "workspace"
        const val SEEN = "seen_surveys"
        const val VISITOR = "visitor_uuid"
        const val TRAITS = "user_traits"
    }
}
