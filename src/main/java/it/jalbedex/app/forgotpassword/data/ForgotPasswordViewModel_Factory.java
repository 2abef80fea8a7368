/*
 * Builds a ForgotPasswordViewModel for Dagger from five providers: a password reset use case, a
 * screen logging use case, a navigation manager, an error mapper and a coroutine Mutex. create
 * wraps the providers in a factory. get pulls one value from each provider and hands them to
 * newInstance, which calls the constructor directly. The provider fields are set once and never
 * change, so one factory can serve many get calls.
 */
package it.jalbedex.app.forgotpassword.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.password.ResetFirebasePasswordUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<ResetFirebasePasswordUseCase> resetFirebasePasswordUseCaseProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<Mutex> mutexProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no dependency
   * creation.
   */
  public ForgotPasswordViewModel_Factory(
      Provider<ResetFirebasePasswordUseCase> resetFirebasePasswordUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider) {
    this.resetFirebasePasswordUseCaseProvider = resetFirebasePasswordUseCaseProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Each call resolves all five providers in constructor order and builds a fresh view model.
    // Whether the dependencies, including the Mutex, are shared between view models depends on how
    // their providers are bound, not on this method.
    return newInstance(resetFirebasePasswordUseCaseProvider.get(), logScreenUseCaseProvider.get(), navigationManagerProvider.get(), errorMapperProvider.get(), mutexProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<ResetFirebasePasswordUseCase> resetFirebasePasswordUseCaseProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider) {
    return new ForgotPasswordViewModel_Factory(resetFirebasePasswordUseCaseProvider, logScreenUseCaseProvider, navigationManagerProvider, errorMapperProvider, mutexProvider);
  }

  /**
   * The argument order must match the constructor: reset use case, screen logger, navigation
   * manager, error mapper, mutex.
   */
  public static ForgotPasswordViewModel newInstance(
      ResetFirebasePasswordUseCase resetFirebasePasswordUseCase, LogScreenUseCase logScreenUseCase,
      NavigationManager navigationManager, ErrorMapper errorMapper, Mutex mutex) {
    return new ForgotPasswordViewModel(resetFirebasePasswordUseCase, logScreenUseCase, navigationManager, errorMapper, mutex);
  }
}
