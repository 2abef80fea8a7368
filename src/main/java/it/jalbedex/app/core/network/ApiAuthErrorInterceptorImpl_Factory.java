/*
 * Builds ApiAuthErrorInterceptorImpl objects for Dagger from a SentryInterceptor and a
 * RefreshTokenInterceptor. get pulls both from the stored providers and passes them to
 * newInstance, which calls the constructor. create is a static equivalent of the public
 * constructor and only stores the two providers.
 */
package it.jalbedex.app.core.network;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.sentry.SentryInterceptor;

import javax.inject.Provider;

public final class ApiAuthErrorInterceptorImpl_Factory implements Factory<ApiAuthErrorInterceptorImpl> {
  private final Provider<SentryInterceptor> sentryInterceptorProvider;

  private final Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider;

  public ApiAuthErrorInterceptorImpl_Factory(
      Provider<SentryInterceptor> sentryInterceptorProvider,
      Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider) {
    this.sentryInterceptorProvider = sentryInterceptorProvider;
    this.refreshTokenInterceptorProvider = refreshTokenInterceptorProvider;
  }

  @Override
  public ApiAuthErrorInterceptorImpl get() {
    // Both providers are queried again on every call, and the factory keeps no result. Whether the
    // two dependencies are shared or fresh therefore depends on how those providers are scoped.
    return newInstance(sentryInterceptorProvider.get(), refreshTokenInterceptorProvider.get());
  }

  public static ApiAuthErrorInterceptorImpl_Factory create(
      Provider<SentryInterceptor> sentryInterceptorProvider,
      Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider) {
    return new ApiAuthErrorInterceptorImpl_Factory(sentryInterceptorProvider, refreshTokenInterceptorProvider);
  }

  public static ApiAuthErrorInterceptorImpl newInstance(SentryInterceptor sentryInterceptor,
      RefreshTokenInterceptor refreshTokenInterceptor) {
    return new ApiAuthErrorInterceptorImpl(sentryInterceptor, refreshTokenInterceptor);
  }
}
