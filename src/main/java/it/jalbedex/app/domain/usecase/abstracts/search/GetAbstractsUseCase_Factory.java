/*
 * Supplies GetAbstractsUseCase objects to Dagger. It keeps providers for the abstract search
 * repository, the user token use case and the content language use case. On each get() it asks all
 * three for a value and passes them to the use case constructor. Providers are queried only inside
 * get(), never at construction, so every call builds a new use case from whatever the providers
 * return at that moment.
 */
package it.jalbedex.app.domain.usecase.abstracts.search;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetAbstractsUseCase_Factory implements Factory<GetAbstractsUseCase> {
  private final Provider<AbstractSearchRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractsUseCase_Factory(Provider<AbstractSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractsUseCase get() {
    // Java evaluates the arguments left to right, so the repository provider runs first; if one
    // provider throws, the later providers are skipped and nothing is built.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractsUseCase_Factory create(
      Provider<AbstractSearchRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetAbstractsUseCase newInstance(AbstractSearchRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
