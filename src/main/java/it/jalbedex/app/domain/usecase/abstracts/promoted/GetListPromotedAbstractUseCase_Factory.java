/*
 * Hands Dagger GetListPromotedAbstractUseCase instances built from the same three dependencies as
 * the free-abstract factory: a PromotedAbstractRepository, a GetUserTokenUseCase and a
 * GetContentLanguageUseCase. Providers are captured at construction and queried lazily inside
 * get(), which routes their values through newInstance, so each call yields a new use case.
 */
package it.jalbedex.app.domain.usecase.abstracts.promoted;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetListPromotedAbstractUseCase_Factory implements Factory<GetListPromotedAbstractUseCase> {
  private final Provider<PromotedAbstractRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetListPromotedAbstractUseCase_Factory(
      Provider<PromotedAbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetListPromotedAbstractUseCase get() {
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetListPromotedAbstractUseCase_Factory create(
      Provider<PromotedAbstractRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    // create is a static alias for the constructor and likewise fetches no provider value, so
    // nothing is resolved until get() is called.
    return new GetListPromotedAbstractUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Bypasses the providers so a caller can pass already-built dependencies directly; the parameter
   * order must match the use case's constructor.
   */
  public static GetListPromotedAbstractUseCase newInstance(PromotedAbstractRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc) {
    return new GetListPromotedAbstractUseCase(repository, gutuc, gcluc);
  }
}
