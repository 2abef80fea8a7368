/*
 * Supplies GetAiPremiumUseCaseImpl objects to a Dagger graph by pulling an AiPremiumRepository, a
 * GetContentLanguageUseCase and a GetUserTokenUseCase from stored Providers. The providers are
 * only queried inside get(), so each call resolves the dependencies at that moment and builds a
 * fresh use case, with nothing cached here. create() wires the factory from providers, while
 * newInstance() builds directly from values already resolved.
 */
package it.jalbedex.app.domain.usecase.cms.aipremium;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetAiPremiumUseCaseImpl_Factory implements Factory<GetAiPremiumUseCaseImpl> {
  private final Provider<AiPremiumRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public GetAiPremiumUseCaseImpl_Factory(Provider<AiPremiumRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public GetAiPremiumUseCaseImpl get() {
    // Java evaluates arguments left to right, so the repository provider is queried first and the
    // token provider last; if one throws, the later providers are never asked and no use case is
    // built.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static GetAiPremiumUseCaseImpl_Factory create(
      Provider<AiPremiumRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new GetAiPremiumUseCaseImpl_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider);
  }

  public static GetAiPremiumUseCaseImpl newInstance(AiPremiumRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase) {
    return new GetAiPremiumUseCaseImpl(repository, getContentLanguageUseCase, getUserTokenUseCase);
  }
}
