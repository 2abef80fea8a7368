/*
 * Supplies JalbeDexApp with its app-language use case and its error-logging use case. Providers
 * given to the constructor or create are stored unresolved. injectMembers calls get on each,
 * language first and then error logging, and passes the values to the static setters, which assign
 * the fields directly.
 */
package it.jalbedex.app;

import dagger.MembersInjector;

import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;

import javax.inject.Provider;

/**
 * Sets two JalbeDexApp fields by direct assignment, so they cannot be private and stay null until
 * injectMembers runs.
 */
public final class JalbeDexApp_MembersInjector implements MembersInjector<JalbeDexApp> {
  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  public JalbeDexApp_MembersInjector(
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  public static MembersInjector<JalbeDexApp> create(
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    return new JalbeDexApp_MembersInjector(getAppLanguageUseCaseProvider, logErrorUseCaseProvider);
  }

  /**
   * If the language provider throws, neither field is written; if only the error-logging provider
   * throws, the language field is already set.
   */
  @Override
  public void injectMembers(JalbeDexApp instance) {
    injectGetAppLanguageUseCase(instance, getAppLanguageUseCaseProvider.get());
    injectLogErrorUseCase(instance, logErrorUseCaseProvider.get());
  }

  public static void injectGetAppLanguageUseCase(JalbeDexApp instance,
      GetAppLanguageUseCase getAppLanguageUseCase) {
    instance.getAppLanguageUseCase = getAppLanguageUseCase;
  }

  /**
   * No null check: a null argument is stored as given.
   */
  public static void injectLogErrorUseCase(JalbeDexApp instance,
      LogErrorUseCase logErrorUseCase) {
    instance.logErrorUseCase = logErrorUseCase;
  }
}
