/*
 * Maps offline page kinds to fixed string keys and back, so a page choice can be kept as text and
 * restored.
 */
package it.jalbedex.app.entity.offline

sealed class OfflinePage {
    object Abstracts : OfflinePage()
    object Articles : OfflinePage()

    fun encode(): String {
        return when (this) {
            Abstracts -> ABSTRACTS
            Articles -> ARTICLES
        }
    }

    companion object {
        private const val ABSTRACTS = "abstracts"
        private const val ARTICLES = "articles"

        /**
         * Returns null for any string that is not an exact key match, so callers must handle
         * unknown or differently cased values.
         */
        fun decode(value: String): OfflinePage? {
            return when (value) {
                ABSTRACTS -> Abstracts
                ARTICLES -> Articles
                else -> null
            }
        }
    }
}
