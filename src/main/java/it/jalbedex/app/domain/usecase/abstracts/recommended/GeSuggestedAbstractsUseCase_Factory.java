/*
 * Builds GeSuggestedAbstractsUseCase objects for Dagger from four dependencies: a
 * RecommendedAbstractsRepository, the user-token and content-language use cases, and a
 * GetCurrentMediaUseCase, which no other factory here takes. Providers are stored as given and
 * queried only when get() runs. get() forwards their values to newInstance, which calls the
 * constructor, so every call returns a new instance.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GeSuggestedAbstractsUseCase_Factory implements Factory<GeSuggestedAbstractsUseCase> {
  private final Provider<RecommendedAbstractsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * This is the extra dependency, and it is always the fourth argument in the constructor, create,
   * get and newInstance alike.
   */
  private final Provider<GetCurrentMediaUseCase> getCurrentMediaUseCaseProvider;

  public GeSuggestedAbstractsUseCase_Factory(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetCurrentMediaUseCase> getCurrentMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getCurrentMediaUseCaseProvider = getCurrentMediaUseCaseProvider;
  }

  @Override
  public GeSuggestedAbstractsUseCase get() {
    // Values are fetched left to right on every call, repository first and current media last.
    // Reordering these arguments would hand the constructor mismatched types and fail to compile.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), getCurrentMediaUseCaseProvider.get());
  }

  public static GeSuggestedAbstractsUseCase_Factory create(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetCurrentMediaUseCase> getCurrentMediaUseCaseProvider) {
    return new GeSuggestedAbstractsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, getCurrentMediaUseCaseProvider);
  }

  /**
   * The short parameter names stand for the token, language and current-media use cases in that
   * order, matching the provider fields above.
   */
  public static GeSuggestedAbstractsUseCase newInstance(RecommendedAbstractsRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc, GetCurrentMediaUseCase gcmuc) {
    return new GeSuggestedAbstractsUseCase(repository, gutuc, gcluc, gcmuc);
  }
}
