/*
 * Builds GetStatisticsUseCase objects from three providers: a StatisticsRepository, a user-token
 * use case and a content-language use case. The constructor only keeps the providers. get takes
 * one value from each, in the order of the fields, and passes them to newInstance, which calls the
 * use case constructor. The static create and newInstance let a caller build either object
 * directly.
 */
package it.jalbedex.app.domain.usecase.statistics;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetStatisticsUseCase_Factory implements Factory<GetStatisticsUseCase> {
  /**
   * The repository is requested from this provider only inside get, never at construction.
   */
  private final Provider<StatisticsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetStatisticsUseCase_Factory(Provider<StatisticsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetStatisticsUseCase get() {
    // A new use case is created per call, with the repository first, then the token use case, then
    // the language use case.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetStatisticsUseCase_Factory create(Provider<StatisticsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetStatisticsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetStatisticsUseCase newInstance(StatisticsRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetStatisticsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
