/*
 * Supplies SetArticleAudioProgressUseCase to Dagger by building the
 * SetArticleAudioProgressUseCaseImpl implementation from four collaborators: an
 * ArticleProgressRepository and the user-token, content-language and current-media use cases. The
 * factory keeps one provider per collaborator. get resolves all four and passes them to
 * newInstance, the only place the implementation class is named, so callers depend only on the
 * interface type.
 */
package it.jalbedex.app.domain.usecase.article.progress;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetArticleAudioProgressUseCase_Factory implements Factory<SetArticleAudioProgressUseCase> {
  private final Provider<ArticleProgressRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  /**
   * Providers are only stored here and none is queried until get runs, so building the factory
   * does not force any collaborator to be created.
   */
  public SetArticleAudioProgressUseCase_Factory(
      Provider<ArticleProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.setCurrentMediaUseCaseProvider = setCurrentMediaUseCaseProvider;
  }

  @Override
  public SetArticleAudioProgressUseCase get() {
    // Java evaluates these arguments left to right, so the repository is resolved first and the
    // current-media use case last. The four values then reach newInstance in the order its
    // parameters expect.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get());
  }

  public static SetArticleAudioProgressUseCase_Factory create(
      Provider<ArticleProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    return new SetArticleAudioProgressUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, setCurrentMediaUseCaseProvider);
  }

  public static SetArticleAudioProgressUseCase newInstance(
      ArticleProgressRepository repository, GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase,
      SetCurrentMediaUseCase setCurrentMediaUseCase) {
    // Every call builds a fresh implementation, so each get on this factory yields a distinct
    // SetArticleAudioProgressUseCase even when the providers return shared collaborators.
    return new SetArticleAudioProgressUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase, setCurrentMediaUseCase);
  }
}
