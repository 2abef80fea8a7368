/*
 * Two-valued onboarding variant with a string round trip: encode maps New and Old to lowercase
 * tags, and decode maps those tags back.
 */
package it.jalbedex.app.entity.abtest.onboarding

sealed class AbTestOnBoardingVariant {
    
    data object New : AbTestOnBoardingVariant()
    data object Old : AbTestOnBoardingVariant()

    fun encode(): String = when (this) {
        Old -> OLD
        New -> NEW
    }

    companion object {
        private const val NEW = "new"
        private const val OLD = "old"

        /**
         * Matching is exact and case-sensitive, so any other string, such as "New", yields null.
         */
        fun decode(value: String): AbTestOnBoardingVariant? = when {
            value == NEW -> New
            value == OLD -> Old
            else -> null
        }
    }
}
