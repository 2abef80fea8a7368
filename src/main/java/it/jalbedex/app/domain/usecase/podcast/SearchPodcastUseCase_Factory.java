/*
 * Supplies SearchPodcastUseCase objects to Dagger from three providers: the podcast repository,
 * the user token use case and the content language use case. create stores them in a new factory.
 * Each get call reads every provider once and passes the values to newInstance, which calls the
 * constructor. Nothing is cached, so whether a use case is shared depends on the providers.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SearchPodcastUseCase_Factory implements Factory<SearchPodcastUseCase> {
  private final Provider<PodcastRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SearchPodcastUseCase_Factory(Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SearchPodcastUseCase get() {
    // Resolved on every call in constructor order. A failing provider makes get throw before the
    // use case exists.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SearchPodcastUseCase_Factory create(
      Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SearchPodcastUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static SearchPodcastUseCase newInstance(PodcastRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    // Static, so callers holding the three dependencies can create the use case directly, without
    // providers.
    return new SearchPodcastUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
