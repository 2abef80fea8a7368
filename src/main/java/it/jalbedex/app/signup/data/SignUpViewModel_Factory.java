/*
 * Builds SignUpViewModel instances from six providers: the email-and-password sign-up use case,
 * the email-marketing use case, the error mapper, a SavedStateHandle, the navigation manager and
 * the screen-logging use case. create() or the constructor only stores the providers. Each get()
 * reads one value from each provider and hands them to newInstance(), which calls the constructor.
 * Callers holding ready objects can use newInstance() directly.
 */
package it.jalbedex.app.signup.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.signup.SignUpWithEmailAndPasswordUseCase;
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<SignUpWithEmailAndPasswordUseCase> signUpWithEmailAndPasswordUseCaseProvider;

  private final Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * The SavedStateHandle is resolved on each get() like the other dependencies and reaches the
   * view model as its fourth constructor argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public SignUpViewModel_Factory(
      Provider<SignUpWithEmailAndPasswordUseCase> signUpWithEmailAndPasswordUseCaseProvider,
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.signUpWithEmailAndPasswordUseCaseProvider = signUpWithEmailAndPasswordUseCaseProvider;
    this.setEmailMarketingUseCaseProvider = setEmailMarketingUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor-parameter
    // order. Every call returns a new SignUpViewModel, while whether its dependencies are new
    // depends on each provider. An exception from any provider stops the build before the later
    // providers run.
    return newInstance(signUpWithEmailAndPasswordUseCaseProvider.get(), setEmailMarketingUseCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  /**
   * Static route to a new factory over the same six providers; like the constructor, it resolves
   * none of them.
   */
  public static SignUpViewModel_Factory create(
      Provider<SignUpWithEmailAndPasswordUseCase> signUpWithEmailAndPasswordUseCaseProvider,
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new SignUpViewModel_Factory(signUpWithEmailAndPasswordUseCaseProvider, setEmailMarketingUseCaseProvider, errorMapperProvider, savedStateHandleProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  /**
   * The six values pass through unchanged, in exactly the order the SignUpViewModel constructor
   * declares them.
   */
  public static SignUpViewModel newInstance(
      SignUpWithEmailAndPasswordUseCase signUpWithEmailAndPasswordUseCase,
      SetEmailMarketingUseCase setEmailMarketingUseCase, ErrorMapper errorMapper,
      SavedStateHandle savedStateHandle, NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase) {
    return new SignUpViewModel(signUpWithEmailAndPasswordUseCase, setEmailMarketingUseCase, errorMapper, savedStateHandle, navigationManager, logScreenUseCase);
  }
}
