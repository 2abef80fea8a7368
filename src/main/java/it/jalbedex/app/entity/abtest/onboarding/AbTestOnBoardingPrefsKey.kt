/*
 * Holds a single string constant whose value equals the constant's own name.
 */
package it.jalbedex.app.entity.abtest.onboarding

class AbTestOnBoardingPrefsKey {

    companion object {
        const val IS_AB_TEST_VARIANT_NEW: String = "IS_AB_TEST_VARIANT_NEW"
    }
}
