/*
 * Gives the three content kinds a section can hold, each with a string code. encode and decode map
 * between the kinds and these codes, and each reverses the other.
 */
package it.jalbedex.app.entity.section

sealed class SectionType {

    data object Abstracts : SectionType()

    data object Articles : SectionType()

    data object Podcast : SectionType()

    fun encode(): String = when (this) {
        Abstracts -> ABSTRACTS
        Articles -> ARTICLES
        Podcast -> PODCAST
    }

    companion object {

        private const val ABSTRACTS = "abstracts"

        private const val ARTICLES = "articles"

        private const val PODCAST = "podcast"

        /**
         * Matching is exact, so any other string, such as "Podcast", gives null.
         */
        fun decode(value: String): SectionType? = when (value) {
            ABSTRACTS -> Abstracts
            ARTICLES -> Articles
            PODCAST -> Podcast
            else -> null
        }
    }
}
