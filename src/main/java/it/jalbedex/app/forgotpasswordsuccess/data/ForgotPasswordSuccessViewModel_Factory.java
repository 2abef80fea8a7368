/*
 * Builds a ForgotPasswordSuccessViewModel for Dagger from a single NavigationManager provider.
 * create wraps the provider, get resolves it once per call and passes it to newInstance, which
 * calls the constructor.
 */
package it.jalbedex.app.forgotpasswordsuccess.data;

import dagger.internal.Factory;

import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class ForgotPasswordSuccessViewModel_Factory implements Factory<ForgotPasswordSuccessViewModel> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public ForgotPasswordSuccessViewModel_Factory(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public ForgotPasswordSuccessViewModel get() {
    // Every call constructs a new view model and queries the provider again.
    return newInstance(navigationManagerProvider.get());
  }

  public static ForgotPasswordSuccessViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new ForgotPasswordSuccessViewModel_Factory(navigationManagerProvider);
  }

  public static ForgotPasswordSuccessViewModel newInstance(NavigationManager navigationManager) {
    return new ForgotPasswordSuccessViewModel(navigationManager);
  }
}
