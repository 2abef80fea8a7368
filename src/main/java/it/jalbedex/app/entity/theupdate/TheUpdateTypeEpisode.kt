/*
 * Encodes and decodes the two episode kinds as strings. Unlike TheUpdateType, the title method
 * returns the same string as encode.
 */
package it.jalbedex.app.entity.theupdate

sealed class TheUpdateTypeEpisode {

    data object News : TheUpdateTypeEpisode()
    data object Tools : TheUpdateTypeEpisode()

    fun encode(): String {
        return when (this) {
            News -> NEWS
            Tools -> TOOLS
        }
    }

    fun getTitleMediaTheUpdate(): String {
        return when (this) {
            News -> NEWS
            Tools -> TOOLS
        }
    }

    companion object {
        /**
         * Unrecognised input, including an empty string, decodes to News, so decode never throws.
         */
        fun decode(input: String): TheUpdateTypeEpisode {
            return when (input) {
                NEWS -> News
                TOOLS -> Tools
                else -> News
            }
        }

        private const val NEWS = "news"
        private const val TOOLS = "tools"
    }
}
