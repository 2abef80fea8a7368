/*
 * Repository for freemium features that keeps flags in SharedPreferences and fetches conversion
 * results and offer content through CmsApi. getOffers fetches an offer and stores it in the shared
 * FreemiumOffer.freemiumOffer field. loadOffers returns that stored value when present and
 * otherwise calls getOffers. transformUserInFreemium falls back to FreemiumDTO(false, null) on a
 * missing token, a null response or any exception.
 */
package it.jalbedex.app.data.repository.cms.freemium

import android.content.SharedPreferences

import it.jalbedex.app.data.datasource.firebase.RemoteConfig
import it.jalbedex.app.data.repository.cms.CmsApi
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.cms.freemium.FreemiumDTO
import it.jalbedex.app.entity.cms.freemium.FreemiumOffer

import java.net.URLDecoder

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreemiumRepositoryImpl @Inject constructor(
    private val api: CmsApi,
    private val prefs: SharedPreferences,
    private val remoteConfig: RemoteConfig
) : FreemiumRepository {

    override suspend fun clearDataFreemium() {
        // Removes only the gift-viewed key and leaves the other stored flags in place.
        prefs.edit().remove("freemium_bf_gift_viewed").apply()
    }

    override suspend fun hideCheckoutAfterSignup() {
        // Copies the current remote config value into preferences; apply() writes the change
        // asynchronously.
        val value = remoteConfig.hideCheckoutAfterSignup
        prefs.edit().putBoolean("hide_checkout_after_signup", value).apply()
    }

    override suspend fun transformUserInFreemium(userToken: UserToken?, userId: Int): FreemiumDTO {
        return try {
            // A null token returns the failure fallback early, without calling the API.
            api.transformUserInFreemium(userToken?.bearerToken ?: return FreemiumDTO(false, null),
                userId
            )?.toFreemium() ?: FreemiumDTO(false, null)
        } catch (e: Exception) {
            FreemiumDTO(false, null)
        }
    }

    override suspend fun getOffers(contentLanguage: ContentLanguage): FreemiumOffer {
        val decodedCode = withContext(Dispatchers.IO) {
            // Percent-escapes are decoded for the slug only, so "en" gives "android-en-offer",
            // while the raw code is still passed as the second argument.
            URLDecoder.decode(contentLanguage.code, "UTF-8")
        }
        val offer = api.getFreemiumCms("android-%s-offer".format(decodedCode), contentLanguage.code).toFreemiumOffer()
        // The shared field holds one offer for any language, so loadOffers serves this result
        // until getOffers runs again.
        FreemiumOffer.freemiumOffer = offer
        return offer
    }

    override suspend fun loadOffers(contentLanguage: ContentLanguage): FreemiumOffer {
        return FreemiumOffer.freemiumOffer ?: getOffers(contentLanguage)
    }

    override suspend fun getFreemium(contentLanguage: ContentLanguage): FreemiumOffer {
        val decodedCode = withContext(Dispatchers.IO) {
            URLDecoder.decode(contentLanguage.code, "UTF-8")
        }
        // Same lookup as getOffers, but with the freemium slug and no caching.
        return api.getFreemiumCms("android-%s-freemium".format(decodedCode), contentLanguage.code).toFreemiumOffer()
    }
}
