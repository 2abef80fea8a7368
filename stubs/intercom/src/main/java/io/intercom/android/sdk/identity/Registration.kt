/*
 * Stand-in for the Intercom SDK (see Intercom.kt): who signs in to the messenger.
 */
package io.intercom.android.sdk.identity

class Registration private constructor() {
    var email: String? = null
        private set

    fun withEmail(email: String) = apply { this.email = email }

    companion object {
        @JvmStatic
        fun create() = Registration()
    }
}
