/*
 * Builds FreemiumNavigationManagerUseCaseImpl for Dagger from providers of a navigation manager,
 * an Android subscriptions use case and a freemium content use case. create wraps the three
 * providers, and get resolves each one once per call. newInstance then passes them to the
 * constructor in the same order. The providers are held in final fields and only read in get, so
 * the factory keeps no other state and can be reused for repeated calls.
 */
package it.jalbedex.app.freemium;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase;
import it.jalbedex.app.domain.usecase.subscriptions.plans.android.GetAndroidSubscriptionsUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class FreemiumNavigationManagerUseCaseImpl_Factory implements Factory<FreemiumNavigationManagerUseCaseImpl> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public FreemiumNavigationManagerUseCaseImpl_Factory(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.getAndroidSubscriptionsUseCaseProvider = getAndroidSubscriptionsUseCaseProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
  }

  @Override
  public FreemiumNavigationManagerUseCaseImpl get() {
    // Each call creates a new instance. The order is navigation manager, subscriptions, freemium,
    // which matches the constructor and must stay aligned with newInstance.
    return newInstance(navigationManagerProvider.get(), getAndroidSubscriptionsUseCaseProvider.get(), getFreemiumUseCaseProvider.get());
  }

  public static FreemiumNavigationManagerUseCaseImpl_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<GetAndroidSubscriptionsUseCase> getAndroidSubscriptionsUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider) {
    return new FreemiumNavigationManagerUseCaseImpl_Factory(navigationManagerProvider, getAndroidSubscriptionsUseCaseProvider, getFreemiumUseCaseProvider);
  }

  public static FreemiumNavigationManagerUseCaseImpl newInstance(
      NavigationManager navigationManager,
      GetAndroidSubscriptionsUseCase getAndroidSubscriptionsUseCase,
      GetFreemiumUseCase getFreemiumUseCase) {
    return new FreemiumNavigationManagerUseCaseImpl(navigationManager, getAndroidSubscriptionsUseCase, getFreemiumUseCase);
  }
}
