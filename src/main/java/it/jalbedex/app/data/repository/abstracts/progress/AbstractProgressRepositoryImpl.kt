/*
 * Records reading and listening progress for an abstract. Each setter sends the progress to the
 * API through the auth-error interceptor. When the call fails with a timeout or unknown-host
 * error, the setter saves the request in a per-language queue table and works out the progress
 * locally from the detail. Either way, the resulting CurrentProgress is written to the local
 * abstract row and returned in a copy of the detail. sendOfflineProgress later replays the queued
 * read requests, then the audio ones, and empties both queues only when the whole run finishes.
 */
package it.jalbedex.app.data.repository.abstracts.progress

import it.jalbedex.app.data.datasource.database.content.ContentDatabase
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractAudioProgressDatabaseUpdate
import it.jalbedex.app.data.datasource.database.content.abstracts.AbstractReadProgressDatabaseUpdate
import it.jalbedex.app.data.datasource.network.NetworkUtils
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.RequestExtra
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.repository.abstracts.progress.database.toDatabaseEntity
import it.jalbedex.app.data.repository.abstracts.progress.network.AbstractProgressApi
import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractAudioProgressRequest
import it.jalbedex.app.data.repository.abstracts.progress.network.request.AbstractReadProgressRequest
import it.jalbedex.app.domain.ext.catchToNullSuspend
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.usecase.abstracts.progress.AbstractProgressRepository
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.domain.usecase.user.token.UserToken
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.progress.CurrentProgress
import it.jalbedex.app.entity.progress.EProgressSource

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class AbstractProgressRepositoryImpl @Inject constructor(
    val api: AbstractProgressApi,
    val apiAuthErrorInterceptor: ApiAuthErrorInterceptor,
    private val errorMapper: ErrorMapper,
    private val database: ContentDatabase,
) : AbstractProgressRepository {

    /**
     * Sends the chapter reached for this abstract and returns the detail with the progress the
     * server sent back, or with an estimate when the device is offline.
     */
    override suspend fun setReadProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        detail: AbstractDetail,
        chapterId: Int
    ): AbstractDetail {
        // The request is built once, before the call, so the queued offline copy carries the same
        // eventTime as the send that was attempted.
        val request = AbstractReadProgressRequest(
            abstractId = detail.id,
            chapter = chapterId,
            eventTime = NetworkUtils.eventTime,
        )
        val progress = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.AbstractReadProgress,
        ) { token ->
            try {
                // The catch below also receives anything thrown while mapping the response or by
                // nullToError, not just transport errors.
                api.setReadProgress(
                    token = token.bearerToken,
                    contentLanguage = contentLanguage.code,
                    userId = token.id,
                    request = request,
                ).toCurrentProgress().nullToError()
            } catch (e: Throwable) {
                // Only the two offline kinds are absorbed here. Every other throwable is rethrown
                // and leaves both the queue and the local row untouched.
                if (e.isOfflineError(errorMapper)) {

                    // Offline: queue the request for later and compute the progress locally
                    val db = database.get(language = contentLanguage).abstractProgressRequestDao()
                    db.insertUpdateReadProgressRequest(request.toDatabaseEntity())

                    // Local estimate, for example with total 10: chapterId 4 gives value 0.4 and
                    // completed false, and everCompleted keeps its previous state; chapterId 10
                    // gives value 1.0 and completed true. A total of 0 yields value 0 instead of a
                    // NaN or Infinity float division.
                    CurrentProgress(
                        completed = detail.readProgress.total == chapterId,
                        everCompleted = (detail.readProgress.total == chapterId) || detail.currentProgress.everCompleted,
                        firstCompleted = detail.currentProgress.firstCompleted,
                        value = if(detail.readProgress.total == 0) 0f else chapterId.toFloat() / detail.readProgress.total,
                        source = EProgressSource.READ,
                        xpXBook = detail.currentProgress.xpXBook,
                    )

                } else throw e
            }
        }

        // Runs for both server and offline results. current stores the raw chapter number, while
        // value holds the fraction.
        database.get(language = contentLanguage).abstractDao().updateReadProgress(
            AbstractReadProgressDatabaseUpdate(
                abstractId = detail.id,
                current = chapterId,
                xpXBook = progress.xpXBook,
                completed = progress.completed,
                everCompleted = progress.everCompleted,
                firstCompleted = progress.firstCompleted,
                value = progress.value,
                source = progress.source.name,
            )
        )

        // Only currentProgress is replaced; every other field of the detail is carried over as
        // given.
        return detail.copy(
            currentProgress = progress
        )
    }

    /**
     * Same flow as setReadProgress, but the position is a number of seconds of audio.
     */
    override suspend fun setAudioProgress(
        token: UserToken,
        contentLanguage: ContentLanguage,
        detail: AbstractDetail,
        seconds: Int
    ): AbstractDetail {
        val request = AbstractAudioProgressRequest(
            abstractId = detail.id,
            seconds = seconds,
            eventTime = NetworkUtils.eventTime,
        )
        val progress = apiAuthErrorInterceptor.execute(
            userToken = token,
            extra = RequestExtra.AbstractAudioProgress,
        ) { token ->
            try {
                api.setAudioProgress(
                    token = token.bearerToken,
                    contentLanguage = contentLanguage.code,
                    userId = token.id,
                    request = request,
                ).toCurrentProgress().nullToError()
            } catch (e: Throwable) {
                if (e.isOfflineError(errorMapper)) {

                    // Offline: queue the request for later and compute the progress locally
                    val db = database.get(contentLanguage).abstractProgressRequestDao()
                    db.insertUpdateAudioProgressRequest(request.toDatabaseEntity())

                    // Audio counts as completed at 90% of its length. With total 600, the
                    // threshold is 540, so seconds 540 gives completed true and value 0.9. When
                    // total is 0, any non-negative seconds counts as completed while value stays
                    // 0.
                    CurrentProgress(
                        completed = seconds >= detail.audioProgress.total * 0.9f,
                        everCompleted = detail.currentProgress.everCompleted
                                || seconds >= detail.audioProgress.total * 0.9f,
                        firstCompleted = detail.currentProgress.firstCompleted,
                        value = if(detail.audioProgress.total == 0) 0f else seconds.toFloat() / detail.audioProgress.total,
                        source = EProgressSource.AUDIO,
                        xpXBook = detail.currentProgress.xpXBook,
                    )
                } else throw e
            }
        }

        // The local row is updated here with the server's or the estimated progress, so the stored
        // state matches what is returned.
        database.get(contentLanguage).abstractDao().updateAudioProgress(
            AbstractAudioProgressDatabaseUpdate(
                abstractId = detail.id,
                current = seconds,
                xpXBook = progress.xpXBook,
                completed = progress.completed,
                everCompleted = progress.everCompleted,
                firstCompleted = progress.firstCompleted,
                value = progress.value,
                source = progress.source.name,
            )
        )

        return detail.copy(
            currentProgress = progress
        )

    }

    /**
     * Maps the throwable through the shared ErrorMapper and treats only timeouts and unknown hosts
     * as being offline.
     */
    private suspend fun Throwable.isOfflineError(errorMapper: ErrorMapper): Boolean {
        val error = errorMapper.map(this)
        return (error is JalbeDexException.NetworkErrorTimeOut
                || error is JalbeDexException.NetworkErrorUnknownHost)
    }

    override suspend fun sendOfflineProgress(
        userToken: UserToken,
        contentLanguage: ContentLanguage
    ) {
        // Both queues are read before any sending, so requests queued while the sends run are not
        // part of this batch.
        val audioRequests = database.get(contentLanguage)
            .abstractProgressRequestDao()
            .getUpdateAudioProgressRequests()
            .map { it.toUpdateAudioProgressRequest() }

        val readRequests = database.get(contentLanguage)
            .abstractProgressRequestDao()
            .getUpdateReadProgressRequests()
            .map { it.toUpdateReadProgressRequest() }

        // The block reaches its true result only after both batches have completed; sent is
        // checked against null afterwards to decide on clearing.
        val sent = catchToNullSuspend {
            apiAuthErrorInterceptor.execute(
                userToken = userToken,
                extra = RequestExtra.AbstractReadProgress,
            ) { userToken ->
                coroutineScope {
                    // All queued read requests are sent concurrently. awaitAll fails as soon as
                    // one call fails, and coroutineScope then cancels the calls still running.
                    readRequests.map {
                        async {
                            api.setReadProgress(
                                token = userToken.bearerToken,
                                contentLanguage = contentLanguage.code,
                                userId = userToken.id,
                                request = it,
                            )
                        }
                    }.awaitAll()
                }

            }
            // The audio batch starts only after the read batch has fully completed, so an
            // exception in the read batch means no audio request is sent.
            apiAuthErrorInterceptor.execute(
                userToken = userToken,
                extra = RequestExtra.AbstractAudioProgress,
            ) { userToken ->
                coroutineScope {
                    audioRequests.map {

                        async {
                            api.setAudioProgress(
                                token = userToken.bearerToken,
                                contentLanguage = contentLanguage.code,
                                userId = userToken.id,
                                request = it,
                            )
                        }
                    }.awaitAll()
                }
            }
            true
        }

        // Both queues are cleared together and only on success. After a failure, requests already
        // delivered in that run stay queued and are sent again on the next call. Empty queues pass
        // straight through and are cleared as well.
        if (sent != null) {
            database.get(contentLanguage).abstractProgressRequestDao().deleteUpdateAudioProgressRequests()
            database.get(contentLanguage).abstractProgressRequestDao().deleteUpdateReadProgressRequests()
        }

    }
}
