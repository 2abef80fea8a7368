/*
 * Produces GetBooksFeaturedUseCase objects for Dagger by combining a BooksFeaturedRepository with
 * the user token and content language use cases. The constructor and create() only record the
 * three providers. get() reads each provider in parameter order and passes the results to
 * newInstance, which calls the use case constructor, so no instance is cached here and each call
 * returns a new one.
 */
package it.jalbedex.app.domain.usecase.abstracts.skill;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetBooksFeaturedUseCase_Factory implements Factory<GetBooksFeaturedUseCase> {
  private final Provider<BooksFeaturedRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetBooksFeaturedUseCase_Factory(Provider<BooksFeaturedRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetBooksFeaturedUseCase get() {
    // If any provider throws, the exception propagates from get() and the providers after it are
    // never queried.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetBooksFeaturedUseCase_Factory create(
      Provider<BooksFeaturedRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetBooksFeaturedUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Static, so a caller can build the use case from ready dependencies without a factory instance.
   */
  public static GetBooksFeaturedUseCase newInstance(BooksFeaturedRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetBooksFeaturedUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
