/*
 * Builds SubscriptionCancelViewModel instances for Dagger from five stored providers: the survey
 * use case, SavedStateHandle, NavigationManager, a coroutine Mutex and the screen-logging use
 * case. The constructor and create() only store them. get() resolves each provider once per call
 * and passes the values to newInstance, which invokes the view-model constructor in that same
 * order. Every get() call yields a new view model, while whether the resolved dependencies are
 * shared depends on each provider's binding.
 */
package it.jalbedex.app.subscriptioncancel.data;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.survey.ShowSubscriptionCancelSurveyUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SubscriptionCancelViewModel_Factory implements Factory<SubscriptionCancelViewModel> {
  /**
   * Providers, not values, are kept so that resolution waits until get() runs.
   */
  private final Provider<ShowSubscriptionCancelSurveyUseCase> showSubscriptionCancelSurveyUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * Creates a new SubscriptionCancelViewModel_Factory instance.
   */
  public SubscriptionCancelViewModel_Factory(
      Provider<ShowSubscriptionCancelSurveyUseCase> showSubscriptionCancelSurveyUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    // These lines only store references; no provider is called here.
    this.showSubscriptionCancelSurveyUseCaseProvider = showSubscriptionCancelSurveyUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mutexProvider = mutexProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public SubscriptionCancelViewModel get() {
    // A provider that throws aborts construction before newInstance is reached.
    return newInstance(showSubscriptionCancelSurveyUseCaseProvider.get(), savedStateHandleProvider.get(), navigationManagerProvider.get(), mutexProvider.get(), logScreenUseCaseProvider.get());
  }

  public static SubscriptionCancelViewModel_Factory create(
      Provider<ShowSubscriptionCancelSurveyUseCase> showSubscriptionCancelSurveyUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationManager> navigationManagerProvider, Provider<Mutex> mutexProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new SubscriptionCancelViewModel_Factory(showSubscriptionCancelSurveyUseCaseProvider, savedStateHandleProvider, navigationManagerProvider, mutexProvider, logScreenUseCaseProvider);
  }

  /**
   * Usable without providers when the dependencies are already at hand; get() funnels through
   * here.
   */
  public static SubscriptionCancelViewModel newInstance(
      ShowSubscriptionCancelSurveyUseCase showSubscriptionCancelSurveyUseCase,
      SavedStateHandle savedStateHandle, NavigationManager navigationManager, Mutex mutex,
      LogScreenUseCase logScreenUseCase) {
    // No null checks are made, so each argument reaches the constructor unchanged.
    return new SubscriptionCancelViewModel(showSubscriptionCancelSurveyUseCase, savedStateHandle, navigationManager, mutex, logScreenUseCase);
  }
}
