/*
 * Immutable player options, plus mock() giving autoplay on and a 10-second progress interval.
 */
package it.jalbedex.app.entity.settings.player

data class PlayerSettings (
    val autoPlay: Boolean,
    val progressIntervalSeconds: Long
) {
    companion object {
        fun mock(): PlayerSettings =
            PlayerSettings(autoPlay = true, progressIntervalSeconds = 10)
    }
}
