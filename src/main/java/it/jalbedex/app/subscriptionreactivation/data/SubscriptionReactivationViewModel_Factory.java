/*
 * Builds SubscriptionReactivationViewModel instances for Dagger from providers of a
 * SavedStateHandle, the NavigationManager, a coroutine Mutex and the screen-logging use case. The
 * constructor only stores the providers. get() resolves each one at call time and forwards the
 * results to newInstance, which calls the view model constructor. create() wraps the providers for
 * the component, and newInstance accepts ready-made dependencies.
 */
package it.jalbedex.app.subscriptionreactivation.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SubscriptionReactivationViewModel_Factory implements Factory<SubscriptionReactivationViewModel> {
  /**
   * The SavedStateHandle is the androidx saved-state holder. It is requested once per get(), so
   * each view model receives whatever handle the provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public SubscriptionReactivationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public SubscriptionReactivationViewModel get() {
    // Dependencies are resolved in constructor parameter order. The four types are distinct, so a
    // mismatch shows up as a compile error.
    return newInstance(savedStateHandleProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), logScreenUseCaseProvider.get());
  }

  public static SubscriptionReactivationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new SubscriptionReactivationViewModel_Factory(savedStateHandleProvider, navigationManagerProvider, mutexProvider, logScreenUseCaseProvider);
  }

  public static SubscriptionReactivationViewModel newInstance(SavedStateHandle savedStateHandle,
      NavigationManager navigationManager, Mutex mutex, LogScreenUseCase logScreenUseCase) {
    return new SubscriptionReactivationViewModel(savedStateHandle, navigationManager, mutex, logScreenUseCase);
  }
}
