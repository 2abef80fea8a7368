/*
 * Supplies GetFreeAbstractUseCase objects to Dagger by taking a promoted-abstract repository, a
 * user-token use case and a content-language use case from three stored providers and passing them
 * to the use case's constructor. The constructor and create only record the providers and resolve
 * nothing. Values are fetched only when get() runs, and every get() builds a fresh use case
 * through newInstance.
 */
package it.jalbedex.app.domain.usecase.abstracts.promoted;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetFreeAbstractUseCase_Factory implements Factory<GetFreeAbstractUseCase> {
  private final Provider<PromotedAbstractRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetFreeAbstractUseCase_Factory(Provider<PromotedAbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetFreeAbstractUseCase get() {
    // Each provider is queried here, in the order repository, token, language. A null provider
    // passed in earlier is not caught when stored and shows up only now, as a
    // NullPointerException.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetFreeAbstractUseCase_Factory create(
      Provider<PromotedAbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetFreeAbstractUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static GetFreeAbstractUseCase newInstance(PromotedAbstractRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc) {
    return new GetFreeAbstractUseCase(repository, gutuc, gcluc);
  }
}
