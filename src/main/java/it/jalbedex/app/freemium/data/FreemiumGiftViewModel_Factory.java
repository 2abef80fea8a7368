/*
 * Builds FreemiumGiftViewModel for Dagger from seven providers. They supply a NavigationManager, a
 * user lookup use case, a coroutine Mutex, a freemium use case, a freemium URL manager, Android
 * SharedPreferences and a screen logger. create wraps the providers, get draws one value from
 * each, and newInstance passes them to the constructor. The factory keeps only these final
 * provider references.
 */
package it.jalbedex.app.freemium.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.cms.freemium.FreemiumUrlManager;
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class FreemiumGiftViewModel_Factory implements Factory<FreemiumGiftViewModel> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  private final Provider<FreemiumUrlManager> freemiumUrlManagerProvider;

  /**
   * SharedPreferences is Android's key-value store. Which preferences file it reads is decided by
   * the binding behind this provider, not here.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no dependency
   * creation.
   */
  public FreemiumGiftViewModel_Factory(Provider<NavigationManager> navigationManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider, Provider<Mutex> mutexProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<FreemiumUrlManager> freemiumUrlManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.mutexProvider = mutexProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
    this.freemiumUrlManagerProvider = freemiumUrlManagerProvider;
    this.prefsProvider = prefsProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public FreemiumGiftViewModel get() {
    // Each call resolves all seven providers in constructor order and returns a new view model. If
    // any provider throws, the exception propagates before the constructor runs.
    return newInstance(navigationManagerProvider.get(), getUserUseCaseProvider.get(), mutexProvider.get(), getFreemiumUseCaseProvider.get(), freemiumUrlManagerProvider.get(), prefsProvider.get(), logScreenUseCaseProvider.get());
  }

  public static FreemiumGiftViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider, Provider<Mutex> mutexProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider,
      Provider<FreemiumUrlManager> freemiumUrlManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new FreemiumGiftViewModel_Factory(navigationManagerProvider, getUserUseCaseProvider, mutexProvider, getFreemiumUseCaseProvider, freemiumUrlManagerProvider, prefsProvider, logScreenUseCaseProvider);
  }

  /**
   * The parameter order is navigation manager, user use case, mutex, freemium use case, URL
   * manager, preferences, screen logger. It must match both the constructor and the call in get.
   */
  public static FreemiumGiftViewModel newInstance(NavigationManager navigationManager,
      GetUserUseCase getUserUseCase, Mutex mutex, GetFreemiumUseCase getFreemiumUseCase,
      FreemiumUrlManager freemiumUrlManager, SharedPreferences prefs,
      LogScreenUseCase logScreenUseCase) {
    return new FreemiumGiftViewModel(navigationManager, getUserUseCase, mutex, getFreemiumUseCase, freemiumUrlManager, prefs, logScreenUseCase);
  }
}
