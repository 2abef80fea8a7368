/*
 * Provides one ReactiveNetwork per singleton-scoped component, shared by every class that injects
 * it.
 */
package it.jalbedex.app.data.repository.offline

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.talvetro.reactivenetwork.ReactiveNetwork

@Module
object NetworkProvideModule {

    @Provides
    @Singleton
    fun provideReactiveNetwork() = ReactiveNetwork()

}
