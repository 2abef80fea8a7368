/*
 * Moshi model holding one text in English, Italian and Spanish, converted field by field into the
 * domain translations type.
 */
package it.jalbedex.app.data.repository.aiChat.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.jalbedex.app.entity.cms.remoteConfig.DomainTranslations

@JsonClass(generateAdapter = true)
data class TranslationsResponse(
    @Json(name = "en")
    val en: String,
    @Json(name = "it")
    val it: String,
    @Json(name = "es")
    val es: String,
) {
    /**
     * All three languages are non-null, so a payload missing any of them fails in Moshi before
     * this runs.
     */
    fun toDomainTranslations(): DomainTranslations {
        return DomainTranslations(
            en = en,
            it = it,
            es = es,
        )
    }
}
