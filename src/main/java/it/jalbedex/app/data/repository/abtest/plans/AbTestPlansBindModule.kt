/*
 * Dagger module that makes injected GetPlansRepository requests receive GetPlansRepositoryImpl.
 */
package it.jalbedex.app.data.repository.abtest.plans

import dagger.Binds
import dagger.Module

import it.jalbedex.app.domain.usecase.abtest.plans.GetPlansRepository

@Module
abstract class AbTestPlansBindModule {

    @Binds
    abstract fun bindRepository(repository: GetPlansRepositoryImpl): GetPlansRepository
}
