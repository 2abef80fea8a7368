/*
 * Builds SetQuoteFeedbackUseCase objects from a quote repository provider plus providers for the
 * content-language and user-token use cases. get resolves each provider and passes the results to
 * newInstance, which runs the constructor, so every get returns a new use case. create is a static
 * shortcut for the public constructor.
 */
package it.jalbedex.app.domain.usecase.quote;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetQuoteFeedbackUseCase_Factory implements Factory<SetQuoteFeedbackUseCase> {
  private final Provider<QuoteRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public SetQuoteFeedbackUseCase_Factory(Provider<QuoteRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public SetQuoteFeedbackUseCase get() {
    // Arguments follow newInstance's order, language before token, which is the reverse of
    // GetQuoteUseCase_Factory, so keep the two orders apart when editing either file.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static SetQuoteFeedbackUseCase_Factory create(Provider<QuoteRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new SetQuoteFeedbackUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider);
  }

  /**
   * Static so code that already holds the three dependencies can build the use case without going
   * through any provider.
   */
  public static SetQuoteFeedbackUseCase newInstance(QuoteRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase, GetUserTokenUseCase getUserTokenUseCase) {
    return new SetQuoteFeedbackUseCase(repository, getContentLanguageUseCase, getUserTokenUseCase);
  }
}
