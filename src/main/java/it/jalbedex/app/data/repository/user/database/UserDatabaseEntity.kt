/*
 * Stores the signed-in user as a single database row that holds the token pair and an optional
 * profile, and turns that row back into domain objects. The token columns are non-null, so
 * toUserToken always works, while toUser needs the profile columns filled and otherwise returns
 * null.
 */
package it.jalbedex.app.data.repository.user.database

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken

/**
 * Every profile column is nullable so that a row built from a UserToken alone can be stored before
 * the profile is known.
 */
data class UserDatabaseEntity(
    val primaryKey: Int,
    val id: Int,
    val accessToken: String,
    val refreshToken: String,
    val isNew: Boolean,
    val userVerified: Boolean,
    val isFreemium: Boolean? = null,
    val isOldFreemium: Boolean? = null,
    val isAiPremium: Boolean? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val referralCode: String? = null,
    val is4booksPremium: Boolean? = null,
    val isTheUpdatePremium: Boolean? = null,
    val communicationLanguage: String? = null,
    val emailMarketing: Boolean? = null,
    val companyB2B: CompanyB2bEmbeddedEntity? = null
) {
    /**
     * Reads only non-null columns, so it works for token-only rows too.
     */
    fun toUserToken() = UserToken(
        id = id,
        token = accessToken,
        refreshToken = refreshToken,
        isNew = isNew,
        userVerified = userVerified
    )

    // Null while any of the required profile fields is missing.
    fun toUser(): User? {
        if(
            firstName == null ||
            lastName == null ||
            email == null ||
            referralCode == null ||
            is4booksPremium == null ||
            isTheUpdatePremium == null
        ) return null
        // Missing freemium, old-freemium or AI flags become false, and a stored language code is
        // mapped through CommunicationLanguage.fromCode.
        return User(
            id = id,
            accessToken = accessToken,
            refreshToken = refreshToken,
            isNew = isNew,
            firstName = firstName,
            lastName = lastName,
            email = email,
            referralCode = referralCode,
            is4booksPremium = is4booksPremium,
            isTheUpdatePremium = isTheUpdatePremium,
            communicationLanguage = communicationLanguage?.let { CommunicationLanguage.fromCode(code = it) },
            emailMarketing = emailMarketing,
            b2BCompany = companyB2B?.toCompany(),
            userVerified = userVerified,
            isFreemium = isFreemium ?: false,
            isOldFreemium = isOldFreemium ?: false,
            isAiPremium = isAiPremium ?: false
            )
    }


    companion object {
        /**
         * Both toDatabaseEntity builders use this key, so each user entity they produce shares the
         * same primary key.
         */
        const val USER_PRIMARY_KEY = 1
    }
}
