/*
 * Supplies ApiErrorInterceptorImpl objects to Dagger by combining a SentryInterceptor with a
 * GetUserTokenUseCase. get resolves both from the stored providers and hands them to newInstance,
 * which runs the constructor. create only wraps the constructor of the factory.
 */
package it.jalbedex.app.core.network;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.sentry.SentryInterceptor;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class ApiErrorInterceptorImpl_Factory implements Factory<ApiErrorInterceptorImpl> {
  private final Provider<SentryInterceptor> sentryInterceptorProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public ApiErrorInterceptorImpl_Factory(Provider<SentryInterceptor> sentryInterceptorProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.sentryInterceptorProvider = sentryInterceptorProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public ApiErrorInterceptorImpl get() {
    // Arguments are resolved left to right, the Sentry interceptor first and then the token use
    // case, which matches the constructor's order. No value is kept between calls.
    return newInstance(sentryInterceptorProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static ApiErrorInterceptorImpl_Factory create(
      Provider<SentryInterceptor> sentryInterceptorProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new ApiErrorInterceptorImpl_Factory(sentryInterceptorProvider, getUserTokenUseCaseProvider);
  }

  public static ApiErrorInterceptorImpl newInstance(SentryInterceptor sentryInterceptor,
      GetUserTokenUseCase getUserTokenUseCase) {
    return new ApiErrorInterceptorImpl(sentryInterceptor, getUserTokenUseCase);
  }
}
