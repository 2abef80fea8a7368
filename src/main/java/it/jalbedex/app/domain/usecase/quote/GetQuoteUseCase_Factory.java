/*
 * Builds GetQuoteUseCase objects from three providers kept in final fields: a quote repository,
 * the user-token use case and the content-language use case. get resolves all three and hands them
 * to newInstance, which calls the constructor directly, so every get yields a new use case. create
 * does the same wiring as the public constructor and only spares callers a new expression.
 */
package it.jalbedex.app.domain.usecase.quote;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetQuoteUseCase_Factory implements Factory<GetQuoteUseCase> {
  private final Provider<QuoteRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetQuoteUseCase_Factory(Provider<QuoteRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetQuoteUseCase get() {
    // Providers are asked in constructor parameter order on every call and nothing is cached here,
    // so whether a dependency is shared between use cases depends on each provider.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetQuoteUseCase_Factory create(Provider<QuoteRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetQuoteUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetQuoteUseCase newInstance(QuoteRepository repository, GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetQuoteUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
