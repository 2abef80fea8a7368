/*
 * Builds SubscriptionManagementViewModel instances for Dagger from six providers: user and catalog
 * subscription queries, error mapping, navigation, screen logging and a coroutine Mutex. The
 * constructor only stores the providers. get() resolves each one at call time and passes the
 * results to newInstance, which invokes the view model constructor. create() wraps the providers
 * for the component, and newInstance serves callers that already hold the dependencies.
 */
package it.jalbedex.app.subscriptionmanagement.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.plans.all.GetAllSubscriptionsUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.user.GetUserSubscriptionsUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

import kotlinx.coroutines.sync.Mutex;

public final class SubscriptionManagementViewModel_Factory implements Factory<SubscriptionManagementViewModel> {
  private final Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsUseCaseProvider;

  private final Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * This class forwards whatever Mutex the provider returns, so the provider's binding alone
   * decides whether the lock is shared with other view models.
   */
  private final Provider<Mutex> mutexProvider;

  public SubscriptionManagementViewModel_Factory(
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsUseCaseProvider,
      Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<Mutex> mutexProvider) {
    this.getUserSubscriptionsUseCaseProvider = getUserSubscriptionsUseCaseProvider;
    this.getAllSubscriptionsUseCaseProvider = getAllSubscriptionsUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.mutexProvider = mutexProvider;
  }

  @Override
  public SubscriptionManagementViewModel get() {
    // Arguments are resolved left to right in the constructor's order. All six parameter types
    // differ, so a reordering fails at compile time instead of silently swapping dependencies.
    return newInstance(getUserSubscriptionsUseCaseProvider.get(), getAllSubscriptionsUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get(), mutexProvider.get());
  }

  public static SubscriptionManagementViewModel_Factory create(
      Provider<GetUserSubscriptionsUseCase> getUserSubscriptionsUseCaseProvider,
      Provider<GetAllSubscriptionsUseCase> getAllSubscriptionsUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider, Provider<Mutex> mutexProvider) {
    // Creation stores the providers without resolving any of them; nothing is built until get()
    // runs.
    return new SubscriptionManagementViewModel_Factory(getUserSubscriptionsUseCaseProvider, getAllSubscriptionsUseCaseProvider, errorMapperProvider, navigationManagerProvider, logScreenUseCaseProvider, mutexProvider);
  }

  /**
   * Takes already-resolved dependencies and bypasses the providers entirely, for example when a
   * caller constructs the view model by hand.
   */
  public static SubscriptionManagementViewModel newInstance(
      GetUserSubscriptionsUseCase getUserSubscriptionsUseCase,
      GetAllSubscriptionsUseCase getAllSubscriptionsUseCase, ErrorMapper errorMapper,
      NavigationManager navigationManager, LogScreenUseCase logScreenUseCase, Mutex mutex) {
    return new SubscriptionManagementViewModel(getUserSubscriptionsUseCase, getAllSubscriptionsUseCase, errorMapper, navigationManager, logScreenUseCase, mutex);
  }
}
