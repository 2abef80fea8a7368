package it.jalbedex.app.player.exoplayer

/**
 * Class to hold the different status of the music source
 */
enum class MusicSourceState {
    /**
     * Only INITIALIZED and ERROR trigger the ready listeners.
     */
    CREATED,
    INITIALIZING,
    INITIALIZED,
    ERROR
}
