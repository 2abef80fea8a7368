/*
 * Converts between the two list types and fixed string keys, so each type round-trips through
 * encode and decode.
 */
package it.jalbedex.app.statistics.data

sealed class TypeListSave {

    data object Categories : TypeListSave()

    data object Skills : TypeListSave()

    companion object {
        private const val CATEGORIES = "Categories"
        private const val SKILLS = "Skills"

        /**
         * Exact, case-sensitive match; any other string, including empty, yields null.
         */
        fun decode(value: String): TypeListSave? {
            return when {
                value == CATEGORIES -> Categories
                value == SKILLS -> Skills
                else -> null
            }
        }
    }

    fun encode(): String {
        return when (this) {
            Categories -> CATEGORIES
            Skills -> SKILLS
        }
    }
}
