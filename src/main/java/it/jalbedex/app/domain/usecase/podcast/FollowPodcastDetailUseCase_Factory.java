/*
 * Supplies FollowPodcastDetailUseCase objects to Dagger from four providers: the podcast
 * repository, the user token use case, the content language use case and the analytics logging use
 * case. The static create method wraps the providers in a new factory. Each get call then reads
 * one value from every provider, in constructor order, and passes them to newInstance, which calls
 * the constructor. The factory keeps no instance of its own, so whether callers share one use case
 * depends only on the providers and on any scoping around the factory.
 */
package it.jalbedex.app.domain.usecase.podcast;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class FollowPodcastDetailUseCase_Factory implements Factory<FollowPodcastDetailUseCase> {
  private final Provider<PodcastRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public FollowPodcastDetailUseCase_Factory(Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public FollowPodcastDetailUseCase get() {
    // The providers are read on every call rather than in the constructor, so dependencies are
    // looked up late. If any provider throws, get fails with that error and no use case is built.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static FollowPodcastDetailUseCase_Factory create(
      Provider<PodcastRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new FollowPodcastDetailUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build the use case directly
   * without going through providers.
   */
  public static FollowPodcastDetailUseCase newInstance(PodcastRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new FollowPodcastDetailUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase, logAnalyticsEventUseCase);
  }
}
