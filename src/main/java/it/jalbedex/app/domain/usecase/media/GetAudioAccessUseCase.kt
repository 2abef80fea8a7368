/*
 * Decides whether an audio item is playable and returns the matching MediaAccess value. Access
 * depends first on the URL and then on the audio's error. Subscription errors map to
 * RequireSubscription. Unknown errors map to Missing and start a background report that is not
 * awaited, so the result returns before logging completes. An absent error grants access.
 */
package it.jalbedex.app.domain.usecase.media

import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.entity.audio.Audio
import it.jalbedex.app.entity.audio.AudioError
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import it.jalbedex.app.entity.media.MediaAccess
import it.jalbedex.app.entity.media.MediaId

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope

class GetAudioAccessUseCase @Inject constructor(
    private val logErrorUseCase: LogErrorUseCase,
) {
    operator fun invoke(audio: Audio, mediaId: MediaId): MediaAccess {
        // A URL overrides any error, so an audio that has both a URL and an error is still
        // Granted.
        return if (audio.url != null) {
            MediaAccess.Granted
        } else {
            when (val audioError = audio.audioError) {
                AudioError.RequiresSubscription -> MediaAccess.RequireSubscription
                is AudioError.Unknown -> {
                    // Report the missing audio to Sentry without blocking the caller.
                    GlobalScope.launchSafe {
                        // The message and the id both branch on the MediaId subtype, so a new
                        // subtype must be added to both exhaustive when expressions.
                        val message = when (mediaId) {
                            is MediaId.Abstract -> "Missing Abstract Audio"
                            is MediaId.Article -> "Missing Article Audio"
                            is MediaId.Book -> "Missing Book Audio"
                            is MediaId.TheUpdate -> "Missing Update Audio"
                        }
                        logErrorUseCase(
                            message,
                            mapOf(
                                "id" to when (mediaId) {
                                    is MediaId.Abstract -> mediaId.abstractId
                                    is MediaId.Article -> mediaId.articleId
                                    is MediaId.Book -> mediaId.bookId
                                    is MediaId.TheUpdate -> mediaId.newsId
                                },
                                "error" to audioError.value
                            ),
                            ErrorTrackerPlatform.Sentry
                        )
                    }
                    MediaAccess.Missing
                }
                null -> MediaAccess.Granted
            }
        }
    }
}
