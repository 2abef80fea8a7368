/*
 * Produces SetAbstractLibraryUseCase from four providers: a library repository, a content-language
 * use case, a user-token use case and an analytics-logging use case. The dependencies and their
 * order match the add-library factory. create stores the providers, get resolves all four each
 * time it runs, and newInstance performs the constructor call. Tests or manual wiring can call
 * newInstance directly to inject ready-made or substitute dependencies.
 */
package it.jalbedex.app.domain.usecase.abstracts.library;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SetAbstractLibraryUseCase_Factory implements Factory<SetAbstractLibraryUseCase> {
  // The fields are final and set only in the constructor, so the factory never changes which
  // providers it reads from after creation.
  private final Provider<AbstractLibraryRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public SetAbstractLibraryUseCase_Factory(
      Provider<AbstractLibraryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public SetAbstractLibraryUseCase get() {
    // Resolves repository, language, token and analytics in that order, matching the constructor
    // parameters of SetAbstractLibraryUseCase. A new constructor parameter would have to be added
    // to this call, to newInstance, to create and to the fields.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static SetAbstractLibraryUseCase_Factory create(
      Provider<AbstractLibraryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new SetAbstractLibraryUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  public static SetAbstractLibraryUseCase newInstance(AbstractLibraryRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    // Performs no checks on its arguments. Any null passed in reaches the use case constructor
    // unchanged.
    return new SetAbstractLibraryUseCase(repository, getContentLanguageUseCase, getUserTokenUseCase, logAnalyticsEventUseCase);
  }
}
