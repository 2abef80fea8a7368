/*
 * Builds PreferencesViewModel instances for Dagger from four providers. The constructor stores the
 * providers. get() asks each one for a value and passes the values to newInstance, which calls the
 * view model constructor. create() is the static entry point for wiring the factory, and
 * newInstance can also be called directly with ready dependencies.
 */
package it.jalbedex.app.preferences.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.user.marketing.SetEmailMarketingUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {
  private final Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  /**
   * Only stores the providers and resolves nothing yet. A provider whose binding fails will fail
   * only when a view model is requested through get().
   */
  public PreferencesViewModel_Factory(
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.setEmailMarketingUseCaseProvider = setEmailMarketingUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public PreferencesViewModel get() {
    // Each call resolves all four providers again and always constructs a new view model. Whether
    // the dependencies themselves are fresh or shared depends on how each provider is bound.
    return newInstance(setEmailMarketingUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  public static PreferencesViewModel_Factory create(
      Provider<SetEmailMarketingUseCase> setEmailMarketingUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new PreferencesViewModel_Factory(setEmailMarketingUseCaseProvider, errorMapperProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  public static PreferencesViewModel newInstance(
      SetEmailMarketingUseCase setEmailMarketingUseCase, ErrorMapper errorMapper,
      NavigationManager navigationManager, LogScreenUseCase logScreenUseCase) {
    return new PreferencesViewModel(setEmailMarketingUseCase, errorMapper, navigationManager, logScreenUseCase);
  }
}
