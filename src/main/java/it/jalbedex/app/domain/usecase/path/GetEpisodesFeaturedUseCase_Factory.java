/*
 * Supplies GetEpisodesFeaturedUseCase instances to Dagger from a PathRepository, a
 * GetUserTokenUseCase and a GetContentLanguageUseCase provider. The static create method stores
 * the providers in a new factory. get reads one value from each provider and forwards them to
 * newInstance, which only invokes the constructor. The three providers are final and set once, so
 * a factory always draws from the same sources.
 */
package it.jalbedex.app.domain.usecase.path;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetEpisodesFeaturedUseCase_Factory implements Factory<GetEpisodesFeaturedUseCase> {
  private final Provider<PathRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so a dependency that cannot be built fails
   * at get time, not here.
   */
  public GetEpisodesFeaturedUseCase_Factory(Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetEpisodesFeaturedUseCase get() {
    // Arguments are taken in constructor order: repository first, then token use case, then
    // content language use case. A new object is returned on every call.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetEpisodesFeaturedUseCase_Factory create(
      Provider<PathRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetEpisodesFeaturedUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetEpisodesFeaturedUseCase newInstance(PathRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetEpisodesFeaturedUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
