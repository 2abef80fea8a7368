/*
 * Supplies SetArticleReadProgressUseCase instances through Dagger's Factory interface, using the
 * same four dependency kinds as the audio progress factory. A factory built by the constructor or
 * by create holds only the providers. Each get resolves them all afresh and delegates to
 * newInstance, so two get calls give two distinct use case objects. newInstance can also be called
 * on its own by code that already holds the dependencies.
 */
package it.jalbedex.app.domain.usecase.article.progress;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetArticleReadProgressUseCase_Factory implements Factory<SetArticleReadProgressUseCase> {
  private final Provider<ArticleProgressRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  public SetArticleReadProgressUseCase_Factory(Provider<ArticleProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.setCurrentMediaUseCaseProvider = setCurrentMediaUseCaseProvider;
  }

  @Override
  public SetArticleReadProgressUseCase get() {
    // Every call resolves all four providers again, in declared order, so any per-call work or
    // scoping inside the providers runs each time a use case is requested.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get());
  }

  public static SetArticleReadProgressUseCase_Factory create(
      Provider<ArticleProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    return new SetArticleReadProgressUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, setCurrentMediaUseCaseProvider);
  }

  /**
   * The argument order must match the use case constructor: repository first, then the token,
   * content-language and current-media use cases. Swapping two parameters of distinct types would
   * not compile, but reordering here must stay in step with that constructor.
   */
  public static SetArticleReadProgressUseCase newInstance(ArticleProgressRepository repository,
      GetUserTokenUseCase gutuc, GetContentLanguageUseCase gcluc,
      SetCurrentMediaUseCase scmuc) {
    return new SetArticleReadProgressUseCase(repository, gutuc, gcluc, scmuc);
  }
}
