/*
 * Callable wrapper that runs the view model's audio book availability logging.
 */
package it.jalbedex.app.core.abstracts.data

internal class AudioBookAvailabilityLogger(
    private val viewModel: AbstractViewModel
) {
    suspend operator fun invoke() {
        viewModel.logAudioBookAvailable()
    }
}
