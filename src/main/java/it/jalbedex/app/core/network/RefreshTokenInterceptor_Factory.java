/*
 * Creates RefreshTokenInterceptor objects for Dagger from four dependencies: a
 * RefreshTokenUseCase, an AuthSilentUseCase, a LogoutUseCase and an Android Context. get resolves
 * each one from its provider at call time and forwards them through newInstance to the constructor
 * in that order. create simply stores the four providers in a new factory.
 */
package it.jalbedex.app.core.network;

import android.content.Context;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.auth.AuthSilentUseCase;
import it.jalbedex.app.domain.usecase.auth.logout.LogoutUseCase;
import it.jalbedex.app.domain.usecase.auth.token.refresh.RefreshTokenUseCase;

import javax.inject.Provider;

public final class RefreshTokenInterceptor_Factory implements Factory<RefreshTokenInterceptor> {
  private final Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider;

  /**
   * Despite the signIn name, this provider yields an AuthSilentUseCase, and that value becomes the
   * constructor's second argument.
   */
  private final Provider<AuthSilentUseCase> signInUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<Context> contextProvider;

  public RefreshTokenInterceptor_Factory(Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<AuthSilentUseCase> signInUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<Context> contextProvider) {
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // All four providers are queried on every call, in constructor order. Because newInstance
    // always uses new, each call yields a separate interceptor unless something outside this class
    // caches the result.
    return newInstance(refreshTokenUseCaseProvider.get(), signInUseCaseProvider.get(), logoutUseCaseProvider.get(), contextProvider.get());
  }

  public static RefreshTokenInterceptor_Factory create(
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<AuthSilentUseCase> signInUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider, Provider<Context> contextProvider) {
    return new RefreshTokenInterceptor_Factory(refreshTokenUseCaseProvider, signInUseCaseProvider, logoutUseCaseProvider, contextProvider);
  }

  public static RefreshTokenInterceptor newInstance(RefreshTokenUseCase refreshTokenUseCase,
      AuthSilentUseCase signInUseCase, LogoutUseCase logoutUseCase, Context context) {
    return new RefreshTokenInterceptor(refreshTokenUseCase, signInUseCase, logoutUseCase, context);
  }
}
