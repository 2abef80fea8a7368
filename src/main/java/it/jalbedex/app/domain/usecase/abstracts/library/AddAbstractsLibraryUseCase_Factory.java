/*
 * Builds AddAbstractsLibraryUseCase for Dagger from four providers: a library repository, a
 * content-language use case, a user-token use case and an analytics-logging use case. The graph
 * calls create once to wrap the providers, then calls get each time it needs a use case. get pulls
 * one value from each provider and hands them to newInstance, which calls the constructor.
 * newInstance can also be called directly with dependencies that are already built, which skips
 * the providers entirely.
 */
package it.jalbedex.app.domain.usecase.abstracts.library;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

/**
 * The suppressed warnings cover unchecked and raw generic types, casts, and access to Kotlin
 * internal declarations from Java. They silence the compiler only and change nothing at runtime.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AddAbstractsLibraryUseCase_Factory implements Factory<AddAbstractsLibraryUseCase> {
  // The providers are stored, not resolved, so no dependency is built until get runs.
  private final Provider<AbstractLibraryRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AddAbstractsLibraryUseCase_Factory(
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
  public AddAbstractsLibraryUseCase get() {
    // Every call asks each provider again. Whether it receives a shared or a fresh dependency
    // depends on how that provider is scoped, not on this class. Arguments follow the constructor
    // order, with language before token.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static AddAbstractsLibraryUseCase_Factory create(
      Provider<AbstractLibraryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new AddAbstractsLibraryUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  public static AddAbstractsLibraryUseCase newInstance(AbstractLibraryRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new AddAbstractsLibraryUseCase(repository, getContentLanguageUseCase, getUserTokenUseCase, logAnalyticsEventUseCase);
  }
}
