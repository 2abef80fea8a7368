/*
 * Injectable use case that suspends and returns whatever build type the injected repository
 * reports, adding nothing.
 */
package it.jalbedex.app.domain.usecase.build

import it.jalbedex.app.entity.build.BuildType

import javax.inject.Inject

class GetBuildTypeUseCase @Inject constructor(
    private val repository: BuildRepository
) {

    suspend operator fun invoke(): BuildType {
        return repository.getBuildType()
    }
}
