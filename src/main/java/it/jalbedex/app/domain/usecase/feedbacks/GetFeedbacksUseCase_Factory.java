/*
 * Produces GetFeedbacksUseCase objects from a FeedbacksRepository and the user-token and
 * content-language use cases. The providers are stored once and resolved in get(). get() then
 * passes the results to newInstance, which does the construction.
 */
package it.jalbedex.app.domain.usecase.feedbacks;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetFeedbacksUseCase_Factory implements Factory<GetFeedbacksUseCase> {
  /**
   * The two send-feedback factories in this package also take a Provider<FeedbacksRepository>, so
   * all three use cases draw their repository from providers of the same type.
   */
  private final Provider<FeedbacksRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetFeedbacksUseCase_Factory(Provider<FeedbacksRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  /**
   * Every call yields a fresh GetFeedbacksUseCase built from whatever the three providers return
   * at that moment; the factory caches nothing.
   */
  @Override
  public GetFeedbacksUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetFeedbacksUseCase_Factory create(
      Provider<FeedbacksRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetFeedbacksUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetFeedbacksUseCase newInstance(FeedbacksRepository repository, GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetFeedbacksUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
