/*
 * BuildRepository implementation that reads no input or state and always returns
 * BuildType.Production built with false.
 */
package it.jalbedex.app.data.repository.build

import it.jalbedex.app.domain.usecase.build.BuildRepository
import it.jalbedex.app.entity.build.BuildType
import javax.inject.Inject

class BuildRepositoryImpl @Inject constructor() : BuildRepository {
    override suspend fun getBuildType(): BuildType {
        return BuildType.Production(false)
    }
}
