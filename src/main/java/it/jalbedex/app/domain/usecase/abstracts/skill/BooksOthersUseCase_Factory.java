/*
 * Builds BooksOthersUseCase objects for Dagger. Three providers, for the BooksOthersRepository,
 * the user token use case and the content language use case, are stored at construction and asked
 * for values only when get() runs. The results go straight to the use case constructor through
 * newInstance, so every get() returns a distinct use case object.
 */
package it.jalbedex.app.domain.usecase.abstracts.skill;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class BooksOthersUseCase_Factory implements Factory<BooksOthersUseCase> {
  private final Provider<BooksOthersRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * No null checks are made here: a null provider is stored as is and only causes a
   * NullPointerException once get() dereferences it.
   */
  public BooksOthersUseCase_Factory(Provider<BooksOthersRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public BooksOthersUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static BooksOthersUseCase_Factory create(
      Provider<BooksOthersRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new BooksOthersUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Takes the same construction path as get(), minus the providers, for callers that already hold
   * the three dependencies.
   */
  public static BooksOthersUseCase newInstance(BooksOthersRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new BooksOthersUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
