/*
 * Builds SendArticlesFeedbacksUseCase objects from four dependencies: a FeedbacksRepository, the
 * user-token use case, an analytics-event logging use case and the content-language use case. The
 * constructor or create captures the four providers. get() resolves each one once and passes the
 * four results to newInstance, which invokes the use case constructor. No dependency is looked up
 * before get() runs, so creating the factory never touches the dependencies.
 */
package it.jalbedex.app.domain.usecase.feedbacks;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SendArticlesFeedbacksUseCase_Factory implements Factory<SendArticlesFeedbacksUseCase> {
  private final Provider<FeedbacksRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  /**
   * This analytics provider is the one dependency that GetFeedbacksUseCase_Factory does not take.
   */
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SendArticlesFeedbacksUseCase_Factory(Provider<FeedbacksRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  /**
   * Providers are resolved in parameter order: repository, token, analytics, language. If any
   * provider throws, the later ones are not asked and no use case is built.
   */
  @Override
  public SendArticlesFeedbacksUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SendArticlesFeedbacksUseCase_Factory create(
      Provider<FeedbacksRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SendArticlesFeedbacksUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, logAnalyticsEventUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold instances; the four arguments are
   * forwarded unchanged and in the same order.
   */
  public static SendArticlesFeedbacksUseCase newInstance(FeedbacksRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SendArticlesFeedbacksUseCase(repository, getUserTokenUseCase, logAnalyticsEventUseCase, getContentLanguageUseCase);
  }
}
