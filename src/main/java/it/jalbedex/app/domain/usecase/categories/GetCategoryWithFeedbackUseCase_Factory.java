/*
 * Builds GetCategoryWithFeedbackUseCase objects for Dagger from four providers: a category
 * repository, the single-category use case, the content language use case and the user token use
 * case. Each call to get resolves all four left to right and hands them to newInstance. The result
 * therefore depends both on the repository directly and on another use case built over a
 * repository.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetCategoryWithFeedbackUseCase_Factory implements Factory<GetCategoryWithFeedbackUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  /**
   * Supplies a whole GetCategoryUseCase as a dependency, so that use case's own providers are
   * resolved whenever this provider builds one.
   */
  private final Provider<GetCategoryUseCase> getCategoryUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public GetCategoryWithFeedbackUseCase_Factory(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetCategoryUseCase> getCategoryUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getCategoryUseCaseProvider = getCategoryUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public GetCategoryWithFeedbackUseCase get() {
    // The order of the providers here is repository, category use case, language, then token,
    // which must match the newInstance parameters.
    return newInstance(repositoryProvider.get(), getCategoryUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static GetCategoryWithFeedbackUseCase_Factory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetCategoryUseCase> getCategoryUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new GetCategoryWithFeedbackUseCase_Factory(repositoryProvider, getCategoryUseCaseProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider);
  }

  public static GetCategoryWithFeedbackUseCase newInstance(CategoryRepository repository,
      GetCategoryUseCase getCategoryUseCase, GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase) {
    // Here the token comes last, unlike the other category factories, where it follows the
    // repository.
    return new GetCategoryWithFeedbackUseCase(repository, getCategoryUseCase, getContentLanguageUseCase, getUserTokenUseCase);
  }
}
