/*
 * Replacement for the surveys SDK's TalsanoApi (the SDK beyond the project's own files is served
 * by no registry), written from its callers: the SDK's calls to its servers, at the URLs that
 * ApiUrlsProvider builds. Each call blocks; callers run it off the main thread. Bodies carry the
 * device's visitor id; answers also carry the user traits.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.environment.ApiUrlsProvider
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import java.io.IOException
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class TalsanoApi(
    private val apiUrlsProvider: ApiUrlsProvider,
    private val persistenceManager: PersistenceManager,
    private val logger: Logger,
) {
    private val client = OkHttpClient()

    fun loadConfig(): ConfigResponse = ConfigResponse(JSONObject(call(apiUrlsProvider.configEndpoint, null)))

    fun sendInstalledEvent() {
        call(apiUrlsProvider.installedEndpoint, visitor())
    }

    fun sendVisitor() {
        call(apiUrlsProvider.visitorsEndpoint, visitor().put("user_traits", JSONObject(persistenceManager.userTraits)))
    }

    fun sendSeen(surveyId: String) {
        call(apiUrlsProvider.getSeenEndpoint(surveyId), visitor())
    }

    fun sendAnswer(surveyId: String, responseUuid: String, action: SurveyAnswerAction, finished: Boolean) {
        val body = visitor()
            .put("response_uuid", responseUuid)
            .put("point_id", action.pointId)
            .put("answers", JSONArray(action.answers.map { it.toJson() }))
            .put("finished", finished)
            .put("user_traits", JSONObject(persistenceManager.userTraits))
        call(apiUrlsProvider.getAnswersEndpoint(surveyId), body)
        logger.log("Answer of point ${action.pointId} sent.")
    }

    private fun visitor() = JSONObject().put("visitor_uuid", persistenceManager.visitorUuid)

    /** GETs the URL, or POSTs the body to it; answers the response's text. */
    private fun call(url: URL, body: JSONObject?): String {
        val request = Request.Builder().url(url)
        if (body != null) request.post(body.toString().toRequestBody("application/json".toMediaType()))
        client.newCall(request.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url")
            return response.body?.string().orEmpty()
        }
    }
}
