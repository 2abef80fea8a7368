/*
 * Supplies GetAbstractCardsUseCase objects to Dagger from two providers, one for an
 * AbstractRepository and one for a GetContentLanguageUseCase. The constructor and create only
 * store the providers and resolve nothing. Each get call pulls one value from each provider and
 * passes both to newInstance. That means every get returns a newly constructed use case.
 */
package it.jalbedex.app.domain.usecase.abstracts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetAbstractCardsUseCase_Factory implements Factory<GetAbstractCardsUseCase> {
  private final Provider<AbstractRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractCardsUseCase_Factory(Provider<AbstractRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractCardsUseCase get() {
    // The repository goes first and the language use case second, matching the use case
    // constructor; the two types differ, so swapping them would not compile.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractCardsUseCase_Factory create(
      Provider<AbstractRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractCardsUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Builds the use case straight from dependencies the caller already holds, with no providers
   * involved; get reaches the constructor through this same method.
   */
  public static GetAbstractCardsUseCase newInstance(AbstractRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractCardsUseCase(repository, getContentLanguageUseCase);
  }
}
