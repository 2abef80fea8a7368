/*
 * Produces the concrete GetRecommendedAbstractsUseCaseImpl rather than an interface type, wiring
 * it with a RecommendedAbstractsRepository, a GetUserTokenUseCase and a GetContentLanguageUseCase.
 * The three providers are held from construction, read only inside get(), and their values are
 * passed to newInstance. Because newInstance always invokes the constructor, each get() gives a
 * separate object.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetRecommendedAbstractsUseCaseImpl_Factory implements Factory<GetRecommendedAbstractsUseCaseImpl> {
  private final Provider<RecommendedAbstractsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetRecommendedAbstractsUseCaseImpl_Factory(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetRecommendedAbstractsUseCaseImpl get() {
    // Provider values are taken in field order and passed positionally. Any exception thrown by a
    // provider propagates out of get() unchanged, and no instance is built.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetRecommendedAbstractsUseCaseImpl_Factory create(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetRecommendedAbstractsUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Returns the Impl type, so callers that construct through this method depend on the concrete
   * class rather than on any interface it may implement.
   */
  public static GetRecommendedAbstractsUseCaseImpl newInstance(
      RecommendedAbstractsRepository repository, GetUserTokenUseCase gutuc,
      GetContentLanguageUseCase gcluc) {
    return new GetRecommendedAbstractsUseCaseImpl(repository, gutuc, gcluc);
  }
}
