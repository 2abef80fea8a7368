/*
 * Builds GetAbstractDetailUseCaseImpl objects for Dagger, which means it produces the concrete
 * class rather than an abstraction. It draws on an AbstractDetailRepository, a user token use case
 * and a content language use case, each behind its own provider. Providers are stored at
 * construction and resolved only in get. get forwards the resolved values to newInstance, so every
 * call yields a new implementation object.
 */
package it.jalbedex.app.domain.usecase.abstracts.detail;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetAbstractDetailUseCaseImpl_Factory implements Factory<GetAbstractDetailUseCaseImpl> {
  /**
   * Typed to AbstractDetailRepository, unlike the preview and card factories, which take an
   * AbstractRepository.
   */
  private final Provider<AbstractDetailRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractDetailUseCaseImpl_Factory(
      Provider<AbstractDetailRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractDetailUseCaseImpl get() {
    // Resolves repository, token use case and language use case in that order, matching
    // newInstance and the constructor's parameter list.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractDetailUseCaseImpl_Factory create(
      Provider<AbstractDetailRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractDetailUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Returns the concrete implementation type, built directly from dependencies that are already
   * resolved.
   */
  public static GetAbstractDetailUseCaseImpl newInstance(AbstractDetailRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractDetailUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
