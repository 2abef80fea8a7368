/*
 * Creates SetArticleLibraryUseCase objects for Dagger from an ArticleLibraryRepository, the
 * content-language and user-token getter use cases, and the analytics logger. Each dependency sits
 * behind its own provider and is resolved only inside get(). get() forwards the four values to
 * newInstance, which constructs the use case. The constructor and create do nothing beyond storing
 * the providers.
 */
package it.jalbedex.app.domain.usecase.article.library;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetArticleLibraryUseCase_Factory implements Factory<SetArticleLibraryUseCase> {
  private final Provider<ArticleLibraryRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  /**
   * Here the language provider comes before the token provider, the reverse of
   * SetArticleFeedbackUseCase_Factory. The order used by the constructor, create and newInstance
   * has to match the use case constructor.
   */
  public SetArticleLibraryUseCase_Factory(Provider<ArticleLibraryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  /**
   * Each provider is queried once per call, in argument order, and every call returns a new use
   * case object.
   */
  @Override
  public SetArticleLibraryUseCase get() {
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static SetArticleLibraryUseCase_Factory create(
      Provider<ArticleLibraryRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new SetArticleLibraryUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * Direct path for callers that already hold built dependencies; no provider is involved.
   */
  public static SetArticleLibraryUseCase newInstance(ArticleLibraryRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase, LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new SetArticleLibraryUseCase(repository, getContentLanguageUseCase, getUserTokenUseCase, logAnalyticsEventUseCase);
  }
}
