/*
 * Produces GetCategoryUseCase objects for Dagger from a category repository provider and a content
 * language use case provider. Each call to get resolves both and passes them to newInstance.
 * GetCategoryWithFeedbackUseCase_Factory consumes a provider of this use case type.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetCategoryUseCase_Factory implements Factory<GetCategoryUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetCategoryUseCase_Factory(Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetCategoryUseCase get() {
    // Both providers are queried on every call, repository first, and a new use case is returned.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetCategoryUseCase_Factory create(Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetCategoryUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetCategoryUseCase newInstance(CategoryRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // The parameter order is repository, then language, as in the constructor.
    return new GetCategoryUseCase(repository, getContentLanguageUseCase);
  }
}
