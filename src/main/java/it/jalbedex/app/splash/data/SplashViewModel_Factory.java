/*
 * Builds SplashViewModel instances under Dagger's Factory contract. The constructor or create()
 * keeps seven providers. Each get() queries all of them and forwards the results to newInstance,
 * which invokes the SplashViewModel constructor. Besides the use cases and NavigationManager, the
 * view model also receives a SharedPreferences instance through the same path.
 */
package it.jalbedex.app.splash.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.abtest.onboarding.GetAbTestOnBoardingUseCase;
import it.jalbedex.app.domain.usecase.abtest.visitor.MatchAbTestToVisitorIdUseCase;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.splash.SplashAuthUseCase;
import it.jalbedex.app.domain.usecase.contents.clear.ClearContentsUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Each provider is held for the factory's lifetime and asked again on every get(). Sharing or
   * reuse of the returned objects depends on the provider's binding, not on this class.
   */
  private final Provider<SplashAuthUseCase> splashAuthUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<ClearContentsUseCase> clearContentsUseCaseProvider;

  private final Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider;

  private final Provider<MatchAbTestToVisitorIdUseCase> matchAbTestToVisitorIdUseCaseProvider;

  /**
   * SharedPreferences arrives through a provider like the use cases, so which preferences file is
   * injected is decided where that binding is declared.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public SplashViewModel_Factory(Provider<SplashAuthUseCase> splashAuthUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ClearContentsUseCase> clearContentsUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<MatchAbTestToVisitorIdUseCase> matchAbTestToVisitorIdUseCaseProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.splashAuthUseCaseProvider = splashAuthUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.clearContentsUseCaseProvider = clearContentsUseCaseProvider;
    this.getAbTestOnBoardingUseCaseProvider = getAbTestOnBoardingUseCaseProvider;
    this.matchAbTestToVisitorIdUseCaseProvider = matchAbTestToVisitorIdUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SplashViewModel get() {
    // Arguments are evaluated left to right, so the seven providers are queried in field order. If
    // one throws, the remaining providers are not queried and no SplashViewModel is created. Each
    // call yields a new instance, because newInstance uses new.
    return newInstance(splashAuthUseCaseProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get(), clearContentsUseCaseProvider.get(), getAbTestOnBoardingUseCaseProvider.get(), matchAbTestToVisitorIdUseCaseProvider.get(), prefsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order. That order must
   * match newInstance and the SplashViewModel constructor position by position.
   */
  public static SplashViewModel_Factory create(
      Provider<SplashAuthUseCase> splashAuthUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<ClearContentsUseCase> clearContentsUseCaseProvider,
      Provider<GetAbTestOnBoardingUseCase> getAbTestOnBoardingUseCaseProvider,
      Provider<MatchAbTestToVisitorIdUseCase> matchAbTestToVisitorIdUseCaseProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new SplashViewModel_Factory(splashAuthUseCaseProvider, navigationManagerProvider, logScreenUseCaseProvider, clearContentsUseCaseProvider, getAbTestOnBoardingUseCaseProvider, matchAbTestToVisitorIdUseCaseProvider, prefsProvider);
  }

  public static SplashViewModel newInstance(SplashAuthUseCase splashAuthUseCase,
      NavigationManager navigationManager, LogScreenUseCase logScreenUseCase,
      ClearContentsUseCase clearContentsUseCase,
      GetAbTestOnBoardingUseCase getAbTestOnBoardingUseCase,
      MatchAbTestToVisitorIdUseCase matchAbTestToVisitorIdUseCase, SharedPreferences prefs) {
    // Direct construction path, usable without providers. Changing the SplashViewModel
    // constructor's parameters requires the same edit here, in get(), in create() and in the
    // constructor.
    return new SplashViewModel(splashAuthUseCase, navigationManager, logScreenUseCase, clearContentsUseCase, getAbTestOnBoardingUseCase, matchAbTestToVisitorIdUseCase, prefs);
  }
}
