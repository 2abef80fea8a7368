/*
 * Holds the signed-in user's profile, tokens and subscription flags. It derives a Bearer-scheme
 * authorization value from the access token and offers a fixed sample instance.
 */
package it.jalbedex.app.domain.usecase.user.info

import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.entity.subscription.Company

data class User(
    val id: Int,
    val accessToken: String,
    val refreshToken: String,
    val isNew: Boolean,
    val firstName: String,
    val lastName: String,
    val email: String,
    val referralCode: String,
    val is4booksPremium: Boolean,
    val isTheUpdatePremium: Boolean,
    val communicationLanguage: CommunicationLanguage?,
    val emailMarketing: Boolean?,
    val b2BCompany: Company?,
    val userVerified: Boolean,
    val isFreemium: Boolean,
    val isOldFreemium: Boolean,
    val isAiPremium: Boolean,
) {
    /**
     * The value is recomputed on each read, so an accessToken of "abc" yields "Bearer abc".
     */
    val bearerToken: String get() = "Bearer $accessToken"

    companion object {
        /**
         * Returns fixed sample data in which every Boolean flag is true, b2BCompany is null and
         * communicationLanguage is EN.
         */
        fun mock() = User(
            0,
            "access_token",
            "refresh_token",
            true,
            "First Name",
            "Last Name",
            "email@email.com",
            "referral_code",
            true,
            true,
            CommunicationLanguage.EN,
            true,
            null,
            userVerified = true,
            isFreemium = true,
            isOldFreemium = true,
            isAiPremium = true,
        )
    }
}
