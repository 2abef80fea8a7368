/*
 * Supplies GetFollowedPodcastUseCase objects to Dagger from three providers: the podcast
 * repository, the user token use case and the content language use case. create stores the
 * providers in a new factory. Each get call pulls one value from each provider, in that order, and
 * hands them to newInstance, which runs the constructor. No instance is kept between calls.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetFollowedPodcastUseCase_Factory implements Factory<GetFollowedPodcastUseCase> {
  private final Provider<PodcastRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetFollowedPodcastUseCase_Factory(Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetFollowedPodcastUseCase get() {
    // All three providers are read again on each call, so providers that return new objects give a
    // different use case every time.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetFollowedPodcastUseCase_Factory create(
      Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetFollowedPodcastUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetFollowedPodcastUseCase newInstance(PodcastRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    // Lets callers that already hold the three dependencies build the use case directly, bypassing
    // the providers.
    return new GetFollowedPodcastUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
