/*
 * Moshi model for one feedback topic, converted to the domain topic by keeping its slug and
 * passing its translations through their own domain conversion.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import it.jalbedex.app.entity.cms.remoteConfig.DomainFeedbackTopic

@JsonClass(generateAdapter = true)
data class FeedbackTopicResponse(
    @Json(name = "slug") val slug: String,
    @Json(name = "translations") val translations: TranslationsResponse
) {
    fun toDomainFeedbackTopicWithNestedTranslations(): DomainFeedbackTopic {
        return DomainFeedbackTopic(
            slug = slug,
            translations = translations.toDomainTranslations()
        )
    }
}
