/*
 * Produces GetSuggestedArticlesUseCase objects for Dagger's Factory contract. It draws on the same
 * repository as the recommended-articles factory plus the token, content-language and
 * current-media lookup use cases. The stored providers are the only state, and each get resolves
 * all four and constructs a fresh use case through newInstance. create and the public constructor
 * are interchangeable ways to obtain the factory.
 */
package it.jalbedex.app.domain.usecase.article.recommended;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class GetSuggestedArticlesUseCase_Factory implements Factory<GetSuggestedArticlesUseCase> {
  private final Provider<RecommendedArticlesRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetCurrentMediaUseCase> getCurrentMediaUseCaseProvider;

  public GetSuggestedArticlesUseCase_Factory(
      Provider<RecommendedArticlesRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetCurrentMediaUseCase> getCurrentMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getCurrentMediaUseCaseProvider = getCurrentMediaUseCaseProvider;
  }

  @Override
  public GetSuggestedArticlesUseCase get() {
    // All four providers are queried on every call, in the order repository, token, content
    // language, current media. This factory does no memoizing, so repeated get calls produce
    // separate use case objects.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), getCurrentMediaUseCaseProvider.get());
  }

  public static GetSuggestedArticlesUseCase_Factory create(
      Provider<RecommendedArticlesRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetCurrentMediaUseCase> getCurrentMediaUseCaseProvider) {
    return new GetSuggestedArticlesUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, getCurrentMediaUseCaseProvider);
  }

  /**
   * This builds the use case directly from already-resolved dependencies, skipping the providers
   * entirely. Its parameter order mirrors the GetSuggestedArticlesUseCase constructor, so the two
   * must change together.
   */
  public static GetSuggestedArticlesUseCase newInstance(RecommendedArticlesRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc,
      GetCurrentMediaUseCase gcmuc) {
    return new GetSuggestedArticlesUseCase(repository, gutuc, gcluc, gcmuc);
  }
}
