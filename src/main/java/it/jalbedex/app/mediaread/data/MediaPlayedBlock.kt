/*
 * Runs CurrentMediaPlayedBody in the caller's scope through catchSuspend. Errors it reports go to
 * CatchErrorHandler, whose invoke has an empty body.
 */
package it.jalbedex.app.mediaread.data

import it.jalbedex.app.domain.ext.catchSuspend
import it.jalbedex.app.entity.media.Media
import kotlinx.coroutines.CoroutineScope

internal class MediaPlayedBlock(
    private val model: MediaReadViewModel,
    private val media: Media,
    private val xpXBook: Int?
) {
    /**
     * The body's async loads are started in this caller-supplied scope.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        catchSuspend(
            {
                CurrentMediaPlayedBody(
                    scope = scope,
                    model = model,
                    current = media,
                    xpXBook = xpXBook
                ).invoke()
            },
            {
                CatchErrorHandler().invoke(it)
            }
        )
    }
}
