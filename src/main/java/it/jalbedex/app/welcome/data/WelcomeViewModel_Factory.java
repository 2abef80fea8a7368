/*
 * Supplies WelcomeViewModel instances to Dagger from three injected Providers: a
 * NavigationManager, a LogScreenUseCase and a GetFreemiumUseCase. The constructor only stores the
 * Providers, and get() resolves one value from each on demand. newInstance is the only call site
 * of the WelcomeViewModel constructor, so its argument order must match that constructor.
 */
package it.jalbedex.app.welcome.data;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.cms.freemium.GetFreemiumUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  private final Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider;

  public WelcomeViewModel_Factory(Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
    this.getFreemiumUseCaseProvider = getFreemiumUseCaseProvider;
  }

  // Every call resolves each Provider anew. Sharing between instances therefore comes only from
  // the scope of each Provider's binding.
  @Override
  public WelcomeViewModel get() {
    return newInstance(navigationManagerProvider.get(), logScreenUseCaseProvider.get(), getFreemiumUseCaseProvider.get());
  }

  // Static entry point that takes the same Providers as the constructor, in the same order.
  public static WelcomeViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider,
      Provider<GetFreemiumUseCase> getFreemiumUseCaseProvider) {
    return new WelcomeViewModel_Factory(navigationManagerProvider, logScreenUseCaseProvider, getFreemiumUseCaseProvider);
  }

  public static WelcomeViewModel newInstance(NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase, GetFreemiumUseCase getFreemiumUseCase) {
    return new WelcomeViewModel(navigationManager, logScreenUseCase, getFreemiumUseCase);
  }
}
