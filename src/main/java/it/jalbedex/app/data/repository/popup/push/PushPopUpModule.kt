/*
 * Dagger module that binds PushPopUpRepositoryImpl as the injected PushPopUpRepository
 * implementation.
 */
package it.jalbedex.app.data.repository.popup.push

import dagger.Binds
import dagger.Module
import it.jalbedex.app.domain.usecase.popup.push.PushPopUpRepository

@Module
abstract class PushPopUpModule {

    @Binds
    abstract fun bindRepository(
            useCase: PushPopUpRepositoryImpl): PushPopUpRepository
}
