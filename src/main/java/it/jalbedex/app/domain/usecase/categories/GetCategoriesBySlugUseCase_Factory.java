/*
 * Produces GetCategoriesBySlugUseCase objects for Dagger from two providers, a category repository
 * and the content language use case. Each call to get resolves both and passes them to
 * newInstance, which calls the constructor.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetCategoriesBySlugUseCase_Factory implements Factory<GetCategoriesBySlugUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  /**
   * Held as a provider, so the language use case is obtained only when get runs.
   */
  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetCategoriesBySlugUseCase_Factory(Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetCategoriesBySlugUseCase get() {
    // The repository is resolved before the language use case, and both go to newInstance in the
    // constructor's parameter order.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetCategoriesBySlugUseCase_Factory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetCategoriesBySlugUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetCategoriesBySlugUseCase newInstance(CategoryRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetCategoriesBySlugUseCase(repository, getContentLanguageUseCase);
  }
}
