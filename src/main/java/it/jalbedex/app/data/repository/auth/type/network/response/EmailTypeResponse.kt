/*
 * Maps the JSON reply of the account-type lookup into a domain value by turning the numeric type
 * code into an account type and copying the optional user names.
 */
package it.jalbedex.app.data.repository.auth.type.network.response

import com.squareup.moshi.Json

import it.jalbedex.app.entity.auth.EmailAccountType
import it.jalbedex.app.entity.auth.EmailType

data class EmailTypeResponse(
    @Json(name = "type")
    val type: Int,
    @Json(name = "user")
    val userInfo: EmailTypeUserDataResponse?
) {
    fun toEmailType(): EmailType? {
        // A code outside 1 to 4, such as 7, makes this return null, while a missing user object
        // only leaves both names null.
        return EmailType(
            type = getEmailAccountType() ?: return null,
            firstName = userInfo?.firstName,
            lastName = userInfo?.lastName
        )
    }

    private fun getEmailAccountType(): EmailAccountType? {
        return when (type) {
            1 -> EmailAccountType.Old
            2 -> EmailAccountType.Lead
            3 -> EmailAccountType.Current
            4 -> EmailAccountType.Unseen
            else -> null
        }
    }
}
