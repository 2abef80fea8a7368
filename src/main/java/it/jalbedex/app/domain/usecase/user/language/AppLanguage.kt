/*
 * Closed set of supported app languages; fromCode maps any unrecognised code to null.
 */
package it.jalbedex.app.domain.usecase.user.language

import java.util.Locale

sealed class AppLanguage(val code: String) {
  data object IT : AppLanguage("it")
  data object ES : AppLanguage("es")
  data object EN : AppLanguage("en")

  companion object {
    fun fromCode(code: String) = when (code) {
      IT.code -> IT
      ES.code -> ES
      EN.code -> EN
      else -> null
    }

    /**
     * A French device locale gives "fr", which matches nothing, so EN is returned.
     */
    fun default() = fromCode(Locale.getDefault().language) ?: EN
  }
}
