/*
 * Builds SetCategoriesFeedbackUseCase objects for Dagger from three providers: a category
 * repository, the user token use case and the content language use case. Each call to get resolves
 * all three in that order and passes them to newInstance, which calls the constructor.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetCategoriesFeedbackUseCase_Factory implements Factory<SetCategoriesFeedbackUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  /**
   * Resolved only inside get, so the token use case is obtained at call time rather than when the
   * factory is created.
   */
  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SetCategoriesFeedbackUseCase_Factory(Provider<CategoryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SetCategoriesFeedbackUseCase get() {
    // Queries the providers left to right and returns a new use case on every call.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SetCategoriesFeedbackUseCase_Factory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SetCategoriesFeedbackUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static SetCategoriesFeedbackUseCase newInstance(CategoryRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    // Arguments go in constructor order: repository, token, then language.
    return new SetCategoriesFeedbackUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
