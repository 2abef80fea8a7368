/*
 * Four fixed speed steps, each carrying its float value.
 */
package it.jalbedex.app.entity.speed

sealed class Speed(val value: Float) {
    object VeryFast : Speed(1.5F)
    object Fast : Speed(1.25F)
    object Normal : Speed(1F)
    object Low : Speed(.75F)

    companion object {
        /**
         * Rounds up to the next step: 0.9 gives Normal, 0.75 or less gives Low, above 1.25 gives
         * VeryFast.
         */
        fun fromValue(value: Float) = when {
            value <= 0.75F -> Low
            value > 0.75F && value <= 1F -> Normal
            value > 1F && value <= 1.25F -> Fast
            else -> VeryFast
        }
    }
}
