/*
 * Supplies GetTheUpdateDetailBySlugUseCase instances from three providers: the update repository,
 * the user token use case and the content language use case. The constructor and create() only
 * keep the providers, so no dependency is resolved until get() is called. get() then resolves all
 * three, in the order repository, token, language, and hands them to newInstance(), which invokes
 * the use case constructor.
 */
package it.jalbedex.app.domain.usecase.theupdate;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetTheUpdateDetailBySlugUseCase_Factory implements Factory<GetTheUpdateDetailBySlugUseCase> {
  private final Provider<TheUpdateRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * The providers are stored without null checks, so a null provider fails with a
   * NullPointerException only when get() dereferences it.
   */
  public GetTheUpdateDetailBySlugUseCase_Factory(Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetTheUpdateDetailBySlugUseCase get() {
    // No instance is cached here: each call resolves the three providers again and returns a new
    // use case.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetTheUpdateDetailBySlugUseCase_Factory create(
      Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetTheUpdateDetailBySlugUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build the use case without providers;
   * the parameter order matches the constructor it forwards to.
   */
  public static GetTheUpdateDetailBySlugUseCase newInstance(TheUpdateRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetTheUpdateDetailBySlugUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
