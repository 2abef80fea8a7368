/*
 * Produces GetTheUpdatesUseCase instances from three providers: the update repository, the user
 * token use case and the content language use case. Storing them in the constructor or through
 * create() resolves nothing. Each get() call resolves the three and passes them through
 * newInstance() to the use case constructor, in the order repository, token, language.
 */
package it.jalbedex.app.domain.usecase.theupdate;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetTheUpdatesUseCase_Factory implements Factory<GetTheUpdatesUseCase> {
  private final Provider<TheUpdateRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * The providers are assigned as given; nothing here checks them, so a null provider fails only
   * once get() calls it.
   */
  public GetTheUpdatesUseCase_Factory(Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetTheUpdatesUseCase get() {
    // No caching: each call re-resolves every provider and returns a new use case.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetTheUpdatesUseCase_Factory create(
      Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetTheUpdatesUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Builds the use case straight from already resolved dependencies, without consulting any
   * provider.
   */
  public static GetTheUpdatesUseCase newInstance(TheUpdateRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetTheUpdatesUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
