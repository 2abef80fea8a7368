/*
 * Builds the audio-progress use case for Dagger from four held providers: the progress repository,
 * the user-token and content-language use cases, and the current-media setter. create stores them,
 * and get resolves all four and passes them to newInstance. newInstance constructs
 * SetAbstractAudioProgressUseCaseImpl and returns it as the SetAbstractAudioProgressUseCase
 * interface. The providers are kept rather than their values, so each dependency is looked up only
 * when an instance is requested.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetAbstractAudioProgressUseCase_Factory implements Factory<SetAbstractAudioProgressUseCase> {
  private final Provider<AbstractProgressRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  /**
   * This fourth dependency is absent from the detail and recommended factories. Any change to the
   * Impl constructor must add or drop it in the constructor here, in get, in create and in
   * newInstance alike.
   */
  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  public SetAbstractAudioProgressUseCase_Factory(
      Provider<AbstractProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.setCurrentMediaUseCaseProvider = setCurrentMediaUseCaseProvider;
  }

  @Override
  public SetAbstractAudioProgressUseCase get() {
    // Each call resolves all four providers and builds a new Impl object. Whether the dependencies
    // themselves are shared depends on their own bindings, not on this factory.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get());
  }

  public static SetAbstractAudioProgressUseCase_Factory create(
      Provider<AbstractProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    return new SetAbstractAudioProgressUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, setCurrentMediaUseCaseProvider);
  }

  public static SetAbstractAudioProgressUseCase newInstance(
      AbstractProgressRepository repository, GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase,
      SetCurrentMediaUseCase setCurrentMediaUseCase) {
    return new SetAbstractAudioProgressUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase, setCurrentMediaUseCase);
  }
}
