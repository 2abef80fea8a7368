/*
 * Supplies SignUpNewViewModel instances to Dagger by holding one Provider for each of its nine
 * constructor dependencies and resolving them only when an instance is asked for. create wraps the
 * providers in a factory. get pulls a value from every provider and passes them to newInstance,
 * which calls the view model constructor directly. Apart from the final provider fields the
 * factory holds nothing, so repeated get calls are independent, and each call consults every
 * provider again.
 */
package it.jalbedex.app.signup.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithFacebookUseCase;
import it.jalbedex.app.domain.usecase.auth.signin.SignInWithGoogleUseCase;
import it.jalbedex.app.domain.usecase.auth.signup.SignUpWithEmailAndPasswordUseCase;
import it.jalbedex.app.domain.usecase.onboarding.SendOnBoardingDataUseCase;
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SignUpNewViewModel_Factory implements Factory<SignUpNewViewModel> {
  /**
   * Besides the sign-up use case, the view model also receives the Google and Facebook sign-in use
   * cases from the signin package.
   */
  private final Provider<SignUpWithEmailAndPasswordUseCase> signUpWithEmailAndPasswordUseCaseProvider;

  private final Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider;

  private final Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider;

  private final Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider;

  private final Provider<SendOnBoardingDataUseCase> sendOnboardingDataUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Whether view models share this lock or each gets a fresh one depends only on what
   * mutexProvider returns.
   */
  private final Provider<Mutex> mutexProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * Stores the providers without calling any, so building the factory builds none of the
   * dependencies. Here the mutex comes before the navigation manager, which is not the order the
   * sign-in factory uses.
   */
  public SignUpNewViewModel_Factory(
      Provider<SignUpWithEmailAndPasswordUseCase> signUpWithEmailAndPasswordUseCaseProvider,
      Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider,
      Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider,
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<SendOnBoardingDataUseCase> sendOnboardingDataUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.signUpWithEmailAndPasswordUseCaseProvider = signUpWithEmailAndPasswordUseCaseProvider;
    this.signInWithGoogleUseCaseProvider = signInWithGoogleUseCaseProvider;
    this.signInWithFacebookUseCaseProvider = signInWithFacebookUseCaseProvider;
    this.setEmailMarketingUseCaseProvider = setEmailMarketingUseCaseProvider;
    this.sendOnboardingDataUseCaseProvider = sendOnboardingDataUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.mutexProvider = mutexProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public SignUpNewViewModel get() {
    // Providers are called in constructor order. An exception from any of them leaves get before
    // construction, so no partly built view model is returned.
    return newInstance(signUpWithEmailAndPasswordUseCaseProvider.get(), signInWithGoogleUseCaseProvider.get(), signInWithFacebookUseCaseProvider.get(), setEmailMarketingUseCaseProvider.get(), sendOnboardingDataUseCaseProvider.get(), errorMapperProvider.get(), mutexProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, for wiring that does not name the
   * constructor.
   */
  public static SignUpNewViewModel_Factory create(
      Provider<SignUpWithEmailAndPasswordUseCase> signUpWithEmailAndPasswordUseCaseProvider,
      Provider<SignInWithGoogleUseCase> signInWithGoogleUseCaseProvider,
      Provider<SignInWithFacebookUseCase> signInWithFacebookUseCaseProvider,
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<SendOnBoardingDataUseCase> sendOnboardingDataUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Mutex> mutexProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new SignUpNewViewModel_Factory(signUpWithEmailAndPasswordUseCaseProvider, signInWithGoogleUseCaseProvider, signInWithFacebookUseCaseProvider, setEmailMarketingUseCaseProvider, sendOnboardingDataUseCaseProvider, errorMapperProvider, mutexProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies already in hand, without providers. Arguments pass
   * through unchanged, so this parameter order must stay aligned with SignUpNewViewModel's
   * constructor, including the mutex coming before the navigation manager.
   */
  public static SignUpNewViewModel newInstance(
      SignUpWithEmailAndPasswordUseCase signUpWithEmailAndPasswordUseCase,
      SignInWithGoogleUseCase signInWithGoogleUseCase,
      SignInWithFacebookUseCase signInWithFacebookUseCase,
      SetEmailMarketingUseCase setEmailMarketingUseCase,
      SendOnBoardingDataUseCase sendOnBoardingDataUseCase, ErrorMapper errorMapper, Mutex mutex,
      NavigationManager navigationManager, LogScreenUseCase logScreenUseCase) {
    return new SignUpNewViewModel(signUpWithEmailAndPasswordUseCase, signInWithGoogleUseCase, signInWithFacebookUseCase, setEmailMarketingUseCase, sendOnBoardingDataUseCase, errorMapper, mutex, navigationManager, logScreenUseCase);
  }
}
