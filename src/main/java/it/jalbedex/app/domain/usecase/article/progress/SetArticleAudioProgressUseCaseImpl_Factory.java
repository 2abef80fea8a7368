/*
 * Builds SetArticleAudioProgressUseCaseImpl objects for Dagger's Factory contract from four
 * dependency providers. The constructor or the static create stores the providers, and each later
 * get call pulls one value from every provider and passes them to newInstance, which calls the use
 * case constructor. The factory keeps no other state and caches nothing, so every get returns a
 * new use case object. Whether its dependencies are shared between those objects depends only on
 * what the providers return.
 */
package it.jalbedex.app.domain.usecase.article.progress;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetArticleAudioProgressUseCaseImpl_Factory implements Factory<SetArticleAudioProgressUseCaseImpl> {
  private final Provider<ArticleProgressRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  /**
   * Providers are stored as given, with no null checks, so a null provider only fails, with a
   * NullPointerException, once get is called.
   */
  public SetArticleAudioProgressUseCaseImpl_Factory(Provider<ArticleProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.setCurrentMediaUseCaseProvider = setCurrentMediaUseCaseProvider;
  }

  @Override
  public SetArticleAudioProgressUseCaseImpl get() {
    // Providers are asked in parameter order: repository, user token, content language, then
    // current media. If one throws, construction stops and the later providers are never
    // consulted.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get());
  }

  public static SetArticleAudioProgressUseCaseImpl_Factory create(
      Provider<ArticleProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    return new SetArticleAudioProgressUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, setCurrentMediaUseCaseProvider);
  }

  public static SetArticleAudioProgressUseCaseImpl newInstance(ArticleProgressRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc,
      SetCurrentMediaUseCase scmuc) {
    return new SetArticleAudioProgressUseCaseImpl(repository, gutuc, gcluc, scmuc);
  }
}
