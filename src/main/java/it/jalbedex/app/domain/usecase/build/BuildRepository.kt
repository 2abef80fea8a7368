/*
 * Declares the single suspending lookup that supplies the app's build type.
 */
package it.jalbedex.app.domain.usecase.build

import it.jalbedex.app.entity.build.BuildType

interface BuildRepository {

    suspend fun getBuildType(): BuildType
}
