/*
 * Builds DeleteBookShortsFromCacheUseCase objects from two providers, a shorts repository and the
 * content-language use case, and takes no user-token provider. get resolves both and passes them
 * to newInstance, which invokes the constructor, so each get returns a new use case while the
 * providers stay fixed for the factory's life.
 */
package it.jalbedex.app.domain.usecase.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class DeleteBookShortsFromCacheUseCase_Factory implements Factory<DeleteBookShortsFromCacheUseCase> {
  private final Provider<ShortsRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public DeleteBookShortsFromCacheUseCase_Factory(Provider<ShortsRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public DeleteBookShortsFromCacheUseCase get() {
    // The repository is resolved first and the language use case second, matching the
    // constructor's parameter order, and both are asked again on every call.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static DeleteBookShortsFromCacheUseCase_Factory create(
      Provider<ShortsRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new DeleteBookShortsFromCacheUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static DeleteBookShortsFromCacheUseCase newInstance(ShortsRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new DeleteBookShortsFromCacheUseCase(repository, getContentLanguageUseCase);
  }
}
