/*
 * Contract for sending errors to the tracker platforms passed as varargs, either as an exception
 * or as a title with an argument map.
 */
package it.jalbedex.app.domain.usecase.error

import it.jalbedex.app.entity.build.BuildType
import it.jalbedex.app.entity.error.ErrorTrackerPlatform

interface ErrorRepository {

    suspend fun logError(exception: java.lang.Exception, vararg trackerPlatform: ErrorTrackerPlatform)

    suspend fun logError(
        title: String, args: Map<String, String>,
        buildType: BuildType, vararg trackerPlatform: ErrorTrackerPlatform
    )

}
