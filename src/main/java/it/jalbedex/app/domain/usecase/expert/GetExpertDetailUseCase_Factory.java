/*
 * Supplies GetExpertDetailUseCase objects by combining an ExpertRepository with the user-token and
 * content-language use cases. The providers are stored at construction and resolved only inside
 * get(). The three resulting values go to newInstance, which passes them to the constructor in the
 * same order.
 */
package it.jalbedex.app.domain.usecase.expert;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetExpertDetailUseCase_Factory implements Factory<GetExpertDetailUseCase> {
  private final Provider<ExpertRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * A null provider is not rejected here; it would only show up as a NullPointerException when
   * get() dereferences it.
   */
  public GetExpertDetailUseCase_Factory(Provider<ExpertRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the repository provider is asked first, then
   * the token provider, then the language provider. Every call produces a new use case.
   */
  @Override
  public GetExpertDetailUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetExpertDetailUseCase_Factory create(Provider<ExpertRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetExpertDetailUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetExpertDetailUseCase newInstance(ExpertRepository repository, GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetExpertDetailUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
