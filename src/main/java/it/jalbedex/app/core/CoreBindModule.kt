/*
 * Dagger module that binds each network error interceptor interface to its implementation, so code
 * that injects ApiErrorInterceptor or ApiAuthErrorInterceptor receives the Impl classes.
 */
package it.jalbedex.app.core

import dagger.Binds
import dagger.Module

import it.jalbedex.app.core.network.ApiAuthErrorInterceptorImpl
import it.jalbedex.app.core.network.ApiErrorInterceptorImpl
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor

@Module
abstract class CoreBindModule {
    /**
     * Dagger must be able to construct each Impl itself.
     */
    @Binds
    abstract fun bindApiInterceptor(apiErrorInterceptorImpl: ApiErrorInterceptorImpl): ApiErrorInterceptor

    @Binds
    abstract fun bindApiAuthInterceptor(apiErrorInterceptorImpl: ApiAuthErrorInterceptorImpl): ApiAuthErrorInterceptor
}
