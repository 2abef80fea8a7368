/*
 * Says why an audio can't be played, and turns that reason into text and back for storage.
 */
package it.jalbedex.app.entity.audio

import kotlinx.serialization.Serializable

@Serializable
sealed class AudioError {

    @Serializable
    object RequiresSubscription : AudioError()

    @Serializable
    data class Unknown(val value: String) : AudioError()

    /**
     * The text stored in the database; decode reads it back.
     */
    fun encode(): String = when (this) {
        /**
         * RequiresSubscription is stored as "requires_subscription", and decode turns that text
         * back into the same object.
         */
        RequiresSubscription -> REQUIRES_SUBSCRIPTION
        is Unknown -> value
    }

    companion object {
        private const val REQUIRES_SUBSCRIPTION = "requires_subscription"

        /**
         * Null stays null, and any text other than the subscription one becomes Unknown keeping
         * that text.
         */
        fun decode(value: String?): AudioError? = when (value) {
            null -> null
            REQUIRES_SUBSCRIPTION -> RequiresSubscription
            else -> Unknown(value)
        }
    }
}
