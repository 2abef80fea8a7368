/*
 * Builds GetCategoriesFeedbacksUseCase objects for Dagger from three providers: a category
 * repository, the user token use case and the content language use case. Each call to get resolves
 * all three in field order and forwards them to newInstance, which calls the constructor.
 * GetCategoriesWithFeedbacksUseCase_Factory takes a provider of this same use case type as one of
 * its inputs.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetCategoriesFeedbacksUseCase_Factory implements Factory<GetCategoriesFeedbacksUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  /**
   * Unlike the categories-only factories, this one also needs the user token use case.
   */
  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetCategoriesFeedbacksUseCase_Factory(Provider<CategoryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetCategoriesFeedbacksUseCase get() {
    // The providers are queried left to right, repository first, and each call returns a new use
    // case instance.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetCategoriesFeedbacksUseCase_Factory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetCategoriesFeedbacksUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetCategoriesFeedbacksUseCase newInstance(CategoryRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    // Parameter order is repository, token, then language, which matches the get call above.
    return new GetCategoriesFeedbacksUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
