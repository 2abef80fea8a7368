/*
 * Replacement for the surveys SDK's UserTrait (the SDK beyond the project's own files is served by
 * no registry), written from its callers: what the app tells about its user, sent with answers.
 */
package com.talsano.surveys.traits

sealed class UserTrait(val key: String, val value: String?) {
    class UserId(value: String?) : UserTrait("userId", value)
    class FirstName(value: String?) : UserTrait("firstName", value)
    class LastName(value: String?) : UserTrait("lastName", value)
    class Email(value: String?) : UserTrait("email", value)
}
