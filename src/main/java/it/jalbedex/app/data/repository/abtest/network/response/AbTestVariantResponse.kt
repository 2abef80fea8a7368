/*
 * Turns a network A/B test variant response into an onboarding test entity. The JSON fields "v",
 * "has_winner" and "created_at" are read through Moshi names. When the variant is recognised, the
 * mapping also saves to shared preferences whether the user got the new variant, and the
 * onboarding repository later reads and clears that flag.
 */
package it.jalbedex.app.data.repository.abtest.network.response

import android.content.SharedPreferences

import androidx.core.content.edit

import com.squareup.moshi.Json

import it.jalbedex.app.entity.abtest.AbTestFetchStatus
import it.jalbedex.app.entity.abtest.AbTestSlug
import it.jalbedex.app.entity.abtest.AbTestStatus
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoarding
import it.jalbedex.app.entity.abtest.onboarding.AbTestOnBoardingVariant

import org.threeten.bp.ZonedDateTime

data class AbTestVariantResponse(
    @Json(name = "v") val variant: String? = null,
    @Json(name = "has_winner") val hasWinner: Boolean? = null,
    @Json(name = "created_at") val createdAt: Long? = null
) {

    fun toOnboarding(
        slug: AbTestSlug,
        prefs: SharedPreferences
    ): AbTestOnBoarding? {
        // "a" maps to Old and "b" maps to New; any other value, null included, makes the whole
        // result null and skips the preference write.
        val variant = when (variant) {
            "a" -> AbTestOnBoardingVariant.Old
            "b" -> AbTestOnBoardingVariant.New
            else -> null
        }
        // Only an explicit true ends the test; null and false both count as ACTIVE.
        val status = if (hasWinner == true) {
            AbTestStatus.TERMINATED
        } else {
            AbTestStatus.ACTIVE
        }

        return variant?.let {
            val isNewVersion = variant == AbTestOnBoardingVariant.New
            // This runs as a side effect of mapping, before the entity is built, so each
            // recognised fetch overwrites the earlier flag.
            prefs.edit {
                putBoolean(IS_AB_TEST_VARIANT_NEW, isNewVersion)
            }
            AbTestOnBoarding(
                slug = slug,
                variant = it,
                fetchStatus = AbTestFetchStatus.SUCCESS,
                status = status,
                date = ZonedDateTime.now()
            )
        }
    }
}

/**
 * This key must match the one AbTestOnBoardingRepositoryImpl uses to read and clear the flag.
 */
private const val IS_AB_TEST_VARIANT_NEW = "IS_AB_TEST_VARIANT_NEW"
