/*
 * Maps the two update kinds to and from short stored strings, and gives each a display title. For
 * both kinds, decode is the inverse of encode, and the sealed class is serializable.
 */
package it.jalbedex.app.entity.theupdate

import kotlinx.serialization.Serializable

@Serializable
sealed class TheUpdateType {

    @Serializable
    data object Regular : TheUpdateType()

    @Serializable
    data object TopNews : TheUpdateType()

    fun encode(): String {
        return when (this) {
            TopNews -> TOP_NEWS
            Regular -> REGULAR
        }
    }

    fun getTitleMediaTheUpdate(): String {
        return when (this) {
            TopNews -> "Weekly top news"
            Regular -> "TheUpdate"
        }
    }

    companion object {
        /**
         * Any unrecognised or empty string, such as "x", falls back to Regular instead of failing.
         */
        fun decode(input: String): TheUpdateType {
            return when (input) {
                REGULAR -> Regular
                TOP_NEWS -> TopNews
                else -> Regular
            }
        }

        private const val REGULAR = "regular"
        private const val TOP_NEWS = "tpn"
    }
}
