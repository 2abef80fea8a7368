/*
 * Maps three search pages to fixed string keys and back: encode() returns each object's key, and
 * decode() turns a key back into its object or gives null.
 */
package it.jalbedex.app.entity.search

sealed class SearchPage {
    fun encode(): String = when (this) {
        Abstracts -> ABSTRACTS
        Articles -> ARTICLES
        TheUpdate -> THE_UPDATE
    }

    object Abstracts : SearchPage()
    object Articles : SearchPage()
    object TheUpdate : SearchPage()

    companion object {
        private const val ABSTRACTS = "abstracts"
        private const val ARTICLES = "articles"
        private const val THE_UPDATE = "the_update"

        /**
         * Matching is exact and case-sensitive, so "Abstracts" returns null.
         */
        fun decode(value: String): SearchPage? = when (value) {
            ABSTRACTS -> Abstracts
            ARTICLES -> Articles
            THE_UPDATE -> TheUpdate
            else -> null
        }
    }
}
