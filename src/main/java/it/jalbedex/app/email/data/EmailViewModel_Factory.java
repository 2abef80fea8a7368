/*
 * Supplies Dagger with EmailViewModel objects built from four dependencies: an email-type use
 * case, an error mapper, a navigation manager and a screen-logging use case. get() resolves all
 * four providers and passes them to newInstance, which calls the EmailViewModel constructor
 * directly. create stores the providers without resolving them.
 */
package it.jalbedex.app.email.data;

import dagger.internal.Factory;

import it.jalbedex.app.data.error.ErrorMapper;
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;
import it.jalbedex.app.domain.usecase.auth.type.GetEmailTypeUseCase;
import it.jalbedex.app.navigation.NavigationManager;

import javax.inject.Provider;

public final class EmailViewModel_Factory implements Factory<EmailViewModel> {
  private final Provider<GetEmailTypeUseCase> getEmailTypeUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public EmailViewModel_Factory(Provider<GetEmailTypeUseCase> getEmailTypeUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.getEmailTypeUseCaseProvider = getEmailTypeUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public EmailViewModel get() {
    // The providers are asked in field order on each call. Whether the view model shares its
    // navigation manager or error mapper with others depends on how those providers are scoped.
    return newInstance(getEmailTypeUseCaseProvider.get(), errorMapperProvider.get(), navigationManagerProvider.get(), logScreenUseCaseProvider.get());
  }

  public static EmailViewModel_Factory create(
      Provider<GetEmailTypeUseCase> getEmailTypeUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new EmailViewModel_Factory(getEmailTypeUseCaseProvider, errorMapperProvider, navigationManagerProvider, logScreenUseCaseProvider);
  }

  public static EmailViewModel newInstance(GetEmailTypeUseCase getEmailTypeUseCase,
      ErrorMapper errorMapper, NavigationManager navigationManager,
      LogScreenUseCase logScreenUseCase) {
    // Argument order must match the EmailViewModel constructor, because the values are passed
    // positionally.
    return new EmailViewModel(getEmailTypeUseCase, errorMapper, navigationManager, logScreenUseCase);
  }
}
