/*
 * Carries one text in English, Italian and Spanish, one field each.
 */
package it.jalbedex.app.entity.cms.remoteConfig

data class DomainTranslations(
    val en: String,
    val it: String,
    val es: String
)
