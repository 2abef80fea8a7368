/*
 * Supplies GetPodcastDetailUseCase objects to Dagger from three providers: the podcast repository,
 * the user token use case and the content language use case. create wraps them in a new factory.
 * Each get call asks every provider for a value and passes the three values to newInstance, which
 * calls the constructor. The factory holds no use case, so each get builds a new one.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetPodcastDetailUseCase_Factory implements Factory<GetPodcastDetailUseCase> {
  private final Provider<PodcastRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetPodcastDetailUseCase_Factory(Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetPodcastDetailUseCase get() {
    // Providers are queried on each call, not once at construction, so their current values are
    // used every time.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetPodcastDetailUseCase_Factory create(
      Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetPodcastDetailUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetPodcastDetailUseCase newInstance(PodcastRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    // Usable on its own when the repository and both use cases are already at hand.
    return new GetPodcastDetailUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
