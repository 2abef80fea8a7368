/*
 * Assembles SetArticleFeedbackUseCase objects for Dagger from four dependencies: an
 * ArticleFeedbackRepository, the user-token and content-language getter use cases, and the
 * analytics logger. The factory holds one provider per dependency and resolves none of them until
 * get() runs. get() resolves all four and hands them to newInstance, whose parameter order matches
 * the use case constructor. The constructor and create only capture the providers.
 */
package it.jalbedex.app.domain.usecase.article.feedback;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetArticleFeedbackUseCase_Factory implements Factory<SetArticleFeedbackUseCase> {
  private final Provider<ArticleFeedbackRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * The parameter order here, in create and in newInstance is repository, token, language, logger.
   * Keep all three in step whenever the use case constructor changes.
   */
  public SetArticleFeedbackUseCase_Factory(Provider<ArticleFeedbackRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  /**
   * Java evaluates arguments left to right, so each provider is queried exactly once per call, in
   * field order. A new use case is built every time.
   */
  @Override
  public SetArticleFeedbackUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static SetArticleFeedbackUseCase_Factory create(
      Provider<ArticleFeedbackRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new SetArticleFeedbackUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  public static SetArticleFeedbackUseCase newInstance(ArticleFeedbackRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new SetArticleFeedbackUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase, logAnalyticsEventUseCase);
  }
}
