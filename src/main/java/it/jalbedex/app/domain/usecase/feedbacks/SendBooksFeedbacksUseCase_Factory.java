/*
 * Builds SendBooksFeedbacksUseCase objects from the same four dependencies as the articles
 * variant: a FeedbacksRepository, the user-token use case, the analytics-event logging use case
 * and the content-language use case. The factory keeps the providers and asks each one for a value
 * only inside get(). It then hands the results to newInstance, which calls the constructor.
 */
package it.jalbedex.app.domain.usecase.feedbacks;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SendBooksFeedbacksUseCase_Factory implements Factory<SendBooksFeedbacksUseCase> {
  private final Provider<FeedbacksRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * Only stores references. A provider that is null or cannot yet supply a value is detected at
   * get(), not here.
   */
  public SendBooksFeedbacksUseCase_Factory(Provider<FeedbacksRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  /**
   * Each call resolves the four providers left to right and creates a new use case. If one throws,
   * the later providers are not asked and nothing is returned.
   */
  @Override
  public SendBooksFeedbacksUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SendBooksFeedbacksUseCase_Factory create(
      Provider<FeedbacksRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SendBooksFeedbacksUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, logAnalyticsEventUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Direct construction path for callers holding ready instances; it skips the providers entirely.
   */
  public static SendBooksFeedbacksUseCase newInstance(FeedbacksRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SendBooksFeedbacksUseCase(repository, getUserTokenUseCase, logAnalyticsEventUseCase, getContentLanguageUseCase);
  }
}
