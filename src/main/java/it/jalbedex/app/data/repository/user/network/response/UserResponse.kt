/*
 * Raw user payload that holds profile fields and a preference list, which toUserInfo turns into a
 * domain UserInfo.
 */
package it.jalbedex.app.data.repository.user.network.response

import com.squareup.moshi.Json
import it.jalbedex.app.domain.usecase.user.info.UserInfo
import it.jalbedex.app.domain.usecase.user.language.CommunicationLanguage

data class UserResponse(
    @Json(name = "user") val user: UserInfoResponse? = null,
    @Json(name = "prefs") val prefs: List<UserPrefResponse>? = null
) {
    fun toUserInfo(): UserInfo? {
        val firstName = user?.firstName
        val lastName = user?.lastName
        val email = user?.email
        val referralCode = user?.referralCode
        // With duplicate keys the first match wins; a missing pref or list leaves language null.
        val language = prefs
            ?.firstOrNull { it.key == "user_language" }
            ?.value
            ?.let { CommunicationLanguage.fromCode(it) }
        // Only the exact value "yes" gives true, any other value gives false, and no entry gives
        // null.
        val marketing = prefs
            ?.firstOrNull { it.key == "email_marketing" }
            ?.value
            ?.let { it == "yes" }

        // The four text fields are required, but language and marketing stay optional.
        if (firstName == null || lastName == null || email == null || referralCode == null) return null

        // Elvis binds tighter than ||, so userVerified null and verified true gives true.
        val verified = user?.userVerified ?: false || user?.verified ?: false

        return UserInfo(
            firstName,
            lastName,
            email,
            referralCode,
            language,
            marketing,
            verified
        )
    }
}
