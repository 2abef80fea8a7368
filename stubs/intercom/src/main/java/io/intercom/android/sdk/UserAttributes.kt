/*
 * Stand-in for the Intercom SDK (see Intercom.kt): the attributes of the signed-in user.
 */
package io.intercom.android.sdk

class UserAttributes private constructor(private val values: Map<String, Any?>) {

    fun toMap(): Map<String, Any?> = values

    class Builder {
        private val values = linkedMapOf<String, Any?>()

        fun withUserId(userId: String) = apply { values["user_id"] = userId }

        fun withEmail(email: String) = apply { values["email"] = email }

        fun withName(name: String) = apply { values["name"] = name }

        fun withCustomAttribute(key: String, value: Any?) = apply { values[key] = value }

        fun build() = UserAttributes(values.toMap())
    }
}
