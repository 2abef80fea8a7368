/*
 * Builds SignInViewModel instances from five providers: the Google and Facebook sign-in use cases,
 * the error mapper, the navigation manager and the screen-logging use case. create() or the
 * constructor only stores the providers. Each get() then reads one value from every provider and
 * passes them to newInstance(), which calls the SignInViewModel constructor. newInstance() can
 * also be called directly with objects already in hand.
 */
package it.jalbedex.app.signin.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithFacebookUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithGoogleUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  /**
   * Providers are kept unresolved, so no dependency is obtained until get() runs.
   */
  private final Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider;

  private final Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public SignInViewModel_Factory(Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider,
      Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.signInWithGoogleUseCaseProvider = signInWithGoogleUseCaseProvider;
    this.signInWithFacebookUseCaseProvider = signInWithFacebookUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public SignInViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in
    // constructor-parameter order. Every call builds a new SignInViewModel; whether the
    // dependencies themselves are new depends on each provider. If a provider throws, no view
    // model is built and the later providers are not called.
    return newInstance(signInWithGoogleUseCaseProvider.get(), signInWithFacebookUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider,
      Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new SignInViewModel_Factory(signInWithGoogleUseCaseProvider, signInWithFacebookUseCaseProvider, errorMapperProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  /**
   * Parameter order must match the SignInViewModel constructor, since the five values are
   * forwarded unchanged.
   */
  public static SignInViewModel newInstance(SignInWithGoogleUseCase signInWithGoogleUseCase,
      SignInWithFacebookUseCase signInWithFacebookUseCase, ErrorMapper errorMapper,
      NavigationManager navigationManager, LogScreenUseCase logScreenUseCase) {
    return new SignInViewModel(signInWithGoogleUseCase, signInWithFacebookUseCase, errorMapper, navigationManager, logScreenUseCase);
  }
}
