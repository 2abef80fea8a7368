/*
 * Supplies SetAbstractFeedbackUseCase objects to Dagger from four providers: an
 * AbstractFeedbackRepository, a user token use case, a content language use case and a
 * LogAnalyticsEventUseCase. The providers are only stored by the constructor or create. get
 * resolves all four, one call per provider, and passes them to newInstance, which constructs a new
 * use case. Nothing is resolved before get runs, so a dependency that cannot yet be built does not
 * stop the factory itself from being created.
 */
package it.jalbedex.app.domain.usecase.abstracts.feedback;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetAbstractFeedbackUseCase_Factory implements Factory<SetAbstractFeedbackUseCase> {
  private final Provider<AbstractFeedbackRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * The analytics logging dependency is the fourth and last constructor argument; none of the
   * other factories here takes it.
   */
  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public SetAbstractFeedbackUseCase_Factory(
      Provider<AbstractFeedbackRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public SetAbstractFeedbackUseCase get() {
    // The arguments are passed as repository, token, content language, analytics. The order must
    // match the use case constructor, and since all four types differ, any reordering fails to
    // compile.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  /**
   * This static method is equivalent to calling the public constructor with the same four
   * providers.
   */
  public static SetAbstractFeedbackUseCase_Factory create(
      Provider<AbstractFeedbackRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    return new SetAbstractFeedbackUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the use case without providers;
   * get goes through this same method.
   */
  public static SetAbstractFeedbackUseCase newInstance(AbstractFeedbackRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    return new SetAbstractFeedbackUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase, logAnalyticsEventUseCase);
  }
}
