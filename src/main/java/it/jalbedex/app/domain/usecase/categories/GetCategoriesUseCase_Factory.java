/*
 * Produces GetCategoriesUseCase objects for Dagger from a category repository provider and a
 * content language use case provider. Each call to get resolves both and passes them to
 * newInstance.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetCategoriesUseCase_Factory implements Factory<GetCategoriesUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Only stores the providers; no dependency is created until get is called.
   */
  public GetCategoriesUseCase_Factory(Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetCategoriesUseCase get() {
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetCategoriesUseCase_Factory create(Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetCategoriesUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetCategoriesUseCase newInstance(CategoryRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // Can be called directly with ready instances, bypassing the providers.
    return new GetCategoriesUseCase(repository, getContentLanguageUseCase);
  }
}
