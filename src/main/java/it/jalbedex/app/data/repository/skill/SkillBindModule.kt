/*
 * Tells Dagger to supply SkillRepositoryImpl wherever a SkillRepository is injected, without a
 * provider method.
 */
package it.jalbedex.app.data.repository.skill

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.skills.SkillRepository

@Module
abstract class SkillBindModule {
    @Binds
    abstract fun bindRepository(
        repository: SkillRepositoryImpl
    ): SkillRepository
}
