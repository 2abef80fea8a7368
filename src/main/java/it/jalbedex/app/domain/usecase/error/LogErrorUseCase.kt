/*
 * Forwards errors to ErrorRepository; the titled form first looks up the current build type
 * through GetBuildTypeUseCase and passes it along.
 */
package it.jalbedex.app.domain.usecase.error

import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase
import it.jalbedex.app.entity.build.BuildType
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import javax.inject.Inject

class LogErrorUseCase @Inject constructor(
    private val repository: ErrorRepository,
    private val getBuildTypeUseCase: GetBuildTypeUseCase
) {

    suspend operator fun invoke(
        error: Exception,
        vararg trackerPlatform: ErrorTrackerPlatform
    ) {
        // The spread operator passes the same platforms on as varargs, and no build type lookup
        // happens here.
        repository.logError(error, *trackerPlatform)
    }

    suspend operator fun invoke(
        title: String, args: Map<String, String>,
        vararg trackerPlatform: ErrorTrackerPlatform
    ) {
        val buildType: BuildType = getBuildTypeUseCase.invoke()
        repository.logError(title, args, buildType, *trackerPlatform)
    }

}
