/*
 * Builds GetCategoriesFeedbacksUpdatesUseCase objects for Dagger from a category repository
 * provider and a content language use case provider. The providers are stored at construction and
 * resolved only inside get, once per call, before newInstance calls the constructor.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetCategoriesFeedbacksUpdatesUseCase_Factory implements Factory<GetCategoriesFeedbacksUpdatesUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * The providers are stored without null checks, so a null provider only surfaces as an exception
   * at the first get call.
   */
  public GetCategoriesFeedbacksUpdatesUseCase_Factory(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetCategoriesFeedbacksUpdatesUseCase get() {
    // Each call resolves both providers again and returns a new use case.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetCategoriesFeedbacksUpdatesUseCase_Factory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetCategoriesFeedbacksUpdatesUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetCategoriesFeedbacksUpdatesUseCase newInstance(CategoryRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetCategoriesFeedbacksUpdatesUseCase(repository, getContentLanguageUseCase);
  }
}
