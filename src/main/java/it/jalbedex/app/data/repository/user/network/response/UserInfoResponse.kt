/*
 * JSON model of a user's profile fields. Every field is nullable, and UserResponse.toUserInfo
 * treats either verification flag being true as verified.
 */
package it.jalbedex.app.data.repository.user.network.response

import com.squareup.moshi.Json

data class UserInfoResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "referral_code") val referralCode: String? = null,
    @Json(name = "user_verified") val userVerified: Boolean?,
    @Json(name = "verified") val verified: Boolean?
)
