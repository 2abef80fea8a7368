/*
 * Supplies GetPodcastDetailBySlugUseCase objects to Dagger from three providers: the podcast
 * repository, the user token use case and the content language use case. create places the
 * providers in a new factory. Each get call draws one value from each provider and forwards them
 * to newInstance, which invokes the constructor. The factory caches nothing, so any sharing of the
 * use case comes from the providers.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetPodcastDetailBySlugUseCase_Factory implements Factory<GetPodcastDetailBySlugUseCase> {
  private final Provider<PodcastRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetPodcastDetailBySlugUseCase_Factory(Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetPodcastDetailBySlugUseCase get() {
    // Dependencies are fetched at call time in constructor order. An exception from any provider
    // propagates out of get.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetPodcastDetailBySlugUseCase_Factory create(
      Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetPodcastDetailBySlugUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetPodcastDetailBySlugUseCase newInstance(PodcastRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    // Static entry point for building the use case from dependencies that are already available,
    // with no providers involved.
    return new GetPodcastDetailBySlugUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
