/*
 * Three theme singletons round-trip through string keys: encode turns each one into its private
 * constant, and decode maps those same constants back.
 */
package it.jalbedex.app.entity.theme

sealed class Theme {

    object Light : Theme()
    object Default : Theme()
    object Dark : Theme()

    fun encode(): String =
        when (this) {
            is Light -> LIGHT
            is Default -> DEFAULT
            is Dark -> DARK
        }

    companion object {
        private const val LIGHT = "light"
        private const val DEFAULT = "default"
        private const val DARK = "dark"

        /**
         * Matching is exact and case-sensitive, so any other string, including an empty one,
         * yields null.
         */
        fun decode(value: String): Theme? =
            when (value) {
                LIGHT -> Light
                DEFAULT -> Default
                DARK -> Dark
                else -> null
            }
    }
}
