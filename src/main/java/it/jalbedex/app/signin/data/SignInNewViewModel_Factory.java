/*
 * Supplies SignInNewViewModel instances to Dagger by holding one Provider for each constructor
 * dependency and resolving them only when an instance is asked for. create wraps the seven
 * providers in a factory. get pulls a value from every provider and hands them to newInstance,
 * which calls the view model constructor directly. The only state is the final provider fields, so
 * one factory can serve any number of get calls, and each call asks every provider again.
 */
package it.jalbedex.app.signin.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithEmailAndPasswordUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithFacebookUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithGoogleUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SignInNewViewModel_Factory implements Factory<SignInNewViewModel> {
  private final Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider;

  private final Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider;

  private final Provider<SignInWithEmailAndPasswordUseCase> signInWithEmailAndPasswordUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * Whether each view model gets its own lock or shares one is decided by what this provider
   * returns, not by the factory.
   */
  private final Provider<Mutex> mutexProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get runs.
   */
  public SignInNewViewModel_Factory(
      Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider,
      Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider,
      Provider<SignInWithEmailAndPasswordUseCase> signInWithEmailAndPasswordUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<Mutex> mutexProvider) {
    this.signInWithGoogleUseCaseProvider = signInWithGoogleUseCaseProvider;
    this.signInWithFacebookUseCaseProvider = signInWithFacebookUseCaseProvider;
    this.signInWithEmailAndPasswordUseCaseProvider = signInWithEmailAndPasswordUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.mutexProvider = mutexProvider;
  }

  @Override
  public SignInNewViewModel get() {
    // Providers are called in constructor order. If any of them throws, the exception leaves get
    // before the view model is built, so no partly built instance escapes.
    return newInstance(signInWithGoogleUseCaseProvider.get(), signInWithFacebookUseCaseProvider.get(), signInWithEmailAndPasswordUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get(), mutexProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, for callers that wire factories
   * without naming the constructor.
   */
  public static SignInNewViewModel_Factory create(
      Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider,
      Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider,
      Provider<SignInWithEmailAndPasswordUseCase> signInWithEmailAndPasswordUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<Mutex> mutexProvider) {
    return new SignInNewViewModel_Factory(signInWithGoogleUseCaseProvider, signInWithFacebookUseCaseProvider, signInWithEmailAndPasswordUseCaseProvider, errorMapperProvider, navigationManagerProvider, logScreenUseCaseProvider, mutexProvider);
  }

  /**
   * Takes dependencies that are already built, so code that holds instances can make the view
   * model without providers. Arguments pass straight through, so this order must stay in step with
   * SignInNewViewModel's constructor.
   */
  public static SignInNewViewModel newInstance(SignInWithGoogleUseCase signInWithGoogleUseCase,
      SignInWithFacebookUseCase signInWithFacebookUseCase,
      SignInWithEmailAndPasswordUseCase signInWithEmailAndPasswordUseCase,
      ErrorMapper errorMapper, NavigationManager navigationManager, LogScreenUseCase logScreenUseCase,
      Mutex mutex) {
    return new SignInNewViewModel(signInWithGoogleUseCase, signInWithFacebookUseCase, signInWithEmailAndPasswordUseCase, errorMapper, navigationManager, logScreenUseCase, mutex);
  }
}
