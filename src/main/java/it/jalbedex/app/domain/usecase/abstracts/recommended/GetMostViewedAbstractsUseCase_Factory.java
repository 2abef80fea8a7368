/*
 * Supplies GetMostViewedAbstractsUseCase to Dagger by resolving a RecommendedAbstractsRepository,
 * a GetUserTokenUseCase and a GetContentLanguageUseCase from stored providers. It has the same
 * shape as the suggested-abstracts factory without the current-media dependency. Nothing is
 * resolved at construction or in create; get() queries all three providers and constructs a new
 * use case on each call.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetMostViewedAbstractsUseCase_Factory implements Factory<GetMostViewedAbstractsUseCase> {
  private final Provider<RecommendedAbstractsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetMostViewedAbstractsUseCase_Factory(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetMostViewedAbstractsUseCase get() {
    // Three provider lookups happen on every call. Whether the repository or use cases come back
    // shared or fresh depends on their own bindings, not on this factory.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetMostViewedAbstractsUseCase_Factory create(
      Provider<RecommendedAbstractsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetMostViewedAbstractsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Direct construction path that skips the providers; it is used by get() and is also callable on
   * its own.
   */
  public static GetMostViewedAbstractsUseCase newInstance(RecommendedAbstractsRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc) {
    return new GetMostViewedAbstractsUseCase(repository, gutuc, gcluc);
  }
}
