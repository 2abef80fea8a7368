/*
 * Content-language choices with the same code lookup and EN fallback as the other language types,
 * kept as its own sealed type.
 */
package it.jalbedex.app.domain.usecase.user.language

import java.util.Locale

sealed class ContentLanguage(val code: String) {
  data object IT : ContentLanguage("it")
  data object ES : ContentLanguage("es")
  data object EN : ContentLanguage("en")

  companion object {
    fun fromCode(code: String) = when (code) {
      IT.code -> IT
      ES.code -> ES
      EN.code -> EN
      else -> null
    }

    fun default() = fromCode(Locale.getDefault().language) ?: EN
  }
}
