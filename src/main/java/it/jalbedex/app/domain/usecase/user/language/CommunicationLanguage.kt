/*
 * Communication-language choices matched by exact lowercase code; same lookup as AppLanguage but a
 * distinct type.
 */
package it.jalbedex.app.domain.usecase.user.language

import java.util.Locale

sealed class CommunicationLanguage(val code: String) {
  data object IT : CommunicationLanguage("it")
  data object ES : CommunicationLanguage("es")
  data object EN : CommunicationLanguage("en")

  companion object {
    /**
     * Matching is case-sensitive, so "IT" returns null.
     */
    fun fromCode(code: String) = when (code) {
      IT.code -> IT
      ES.code -> ES
      EN.code -> EN
      else -> null
    }

    fun default() = fromCode(Locale.getDefault().language) ?: EN
  }
}
