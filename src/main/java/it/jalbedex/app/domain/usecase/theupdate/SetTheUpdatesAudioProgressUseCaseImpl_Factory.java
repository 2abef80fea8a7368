/*
 * Supplies SetTheUpdatesAudioProgressUseCaseImpl instances from providers of the update
 * repository, the content language use case and the user token use case. The constructor and
 * create() only hold the providers, and get() resolves all three per call before passing them
 * through newInstance() to the implementation's constructor. Unlike the other factories in this
 * package, which pass the token before the language, this one takes the content language use case
 * second and the user token use case third, following that constructor's parameter list.
 */
package it.jalbedex.app.domain.usecase.theupdate;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetTheUpdatesAudioProgressUseCaseImpl_Factory implements Factory<SetTheUpdatesAudioProgressUseCaseImpl> {
  private final Provider<TheUpdateRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  /**
   * The parameter order here matches create(), newInstance() and the implementation's constructor,
   * and it differs from the sibling factories, so it must be kept in step if that constructor
   * changes.
   */
  public SetTheUpdatesAudioProgressUseCaseImpl_Factory(
      Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public SetTheUpdatesAudioProgressUseCaseImpl get() {
    // Each call resolves the providers again and constructs a new implementation; nothing is
    // cached between calls.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static SetTheUpdatesAudioProgressUseCaseImpl_Factory create(
      Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new SetTheUpdatesAudioProgressUseCaseImpl_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the implementation without
   * providers, in the same language-then-token order.
   */
  public static SetTheUpdatesAudioProgressUseCaseImpl newInstance(TheUpdateRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase) {
    return new SetTheUpdatesAudioProgressUseCaseImpl(repository, getContentLanguageUseCase, getUserTokenUseCase);
  }
}
