/*
 * Sends errors to the trackers named in each call, Firebase Crashlytics and Sentry, reaching both
 * through their static singletons. Both public logError overloads loop over the requested
 * platforms and dispatch each one to a private per-tracker helper. An empty platform list logs
 * nothing, and a repeated platform logs the same error again. The titled overload builds a full
 * Sentry event with level, message, environment and extras, while Firebase only receives an
 * exception carrying the title.
 */
package it.jalbedex.app.data.repository.error

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message

import it.jalbedex.app.domain.usecase.error.ErrorRepository
import it.jalbedex.app.entity.build.BuildType
import it.jalbedex.app.entity.error.ErrorTrackerPlatform

import javax.inject.Inject

class ErrorRepositoryImpl @Inject constructor() : ErrorRepository {
    override suspend fun logError(exception: Exception, vararg trackerPlatform: ErrorTrackerPlatform) {
        for (platform in trackerPlatform) {
            when (platform) {
                ErrorTrackerPlatform.Firebase -> logErrorToFirebase(exception)
                ErrorTrackerPlatform.Sentry -> logErrorToSentry(exception)
            }
        }
    }

    override suspend fun logError(
        title: String,
        args: Map<String, String>,
        buildType: BuildType,
        vararg trackerPlatform: ErrorTrackerPlatform
    ) {
        for (platform in trackerPlatform) {
            when (platform) {
                // Crashlytics gets only the title as an exception message; args and buildType are
                // not sent there.
                ErrorTrackerPlatform.Firebase -> logErrorToFirebase(Exception(title))
                ErrorTrackerPlatform.Sentry -> logErrorToSentry(title, args, buildType)
            }
        }
    }

    private fun logErrorToFirebase(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    private fun logErrorToSentry(exception: Exception) {
        Sentry.captureException(exception)
    }

    private fun logErrorToSentry(title: String, args: Map<String, String>, buildType: BuildType) {
        val event = SentryEvent()
        event.level = SentryLevel.ERROR
        event.message = Message().apply { message = title }
        event.environment = getEnvironment(buildType)
        for (arg in args) {
            event.setExtra(arg.key, arg.value)
        }

        Sentry.captureEvent(event)
    }

    /**
     * The when must be exhaustive over BuildType, so a new subtype needs an environment name here
     * before this compiles.
     */
    private fun getEnvironment(buildType: BuildType): String =
        when (buildType) {
            is BuildType.Production -> "production"
            is BuildType.Staging -> "staging"
        }
}
