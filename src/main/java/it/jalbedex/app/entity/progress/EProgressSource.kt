/*
 * Marks whether progress came from reading or from audio.
 */
package it.jalbedex.app.entity.progress

enum class EProgressSource {
    READ,
    AUDIO
}
