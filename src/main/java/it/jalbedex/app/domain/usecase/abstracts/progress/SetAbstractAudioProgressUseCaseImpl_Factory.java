/*
 * Supplies SetAbstractAudioProgressUseCaseImpl to Dagger. It wires a progress repository, a
 * user-token use case, a content-language use case and a SetCurrentMediaUseCase. This factory
 * builds the Impl class itself, so whatever is bound to the Impl's type receives an object created
 * here. create stores the four providers, get resolves them in constructor order on each call, and
 * newInstance invokes the constructor.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

/**
 * The suppressed warnings cover unchecked and raw generic types, casts, and Kotlin internal
 * access, and do not affect behaviour.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SetAbstractAudioProgressUseCaseImpl_Factory implements Factory<SetAbstractAudioProgressUseCaseImpl> {
  private final Provider<AbstractProgressRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  // This provider is the extra dependency that sets the audio and read progress factories apart
  // from the offline progress factory.
  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  public SetAbstractAudioProgressUseCaseImpl_Factory(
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
  public SetAbstractAudioProgressUseCaseImpl get() {
    // Resolves repository, token, language and current-media providers in that order. Reordering
    // these arguments would not compile, because each parameter has a distinct type.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get());
  }

  public static SetAbstractAudioProgressUseCaseImpl_Factory create(
      Provider<AbstractProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    return new SetAbstractAudioProgressUseCaseImpl_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, setCurrentMediaUseCaseProvider);
  }

  public static SetAbstractAudioProgressUseCaseImpl newInstance(
      AbstractProgressRepository repository, GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase,
      SetCurrentMediaUseCase setCurrentMediaUseCase) {
    // Callers that already have all four dependencies can build the Impl here without going
    // through providers.
    return new SetAbstractAudioProgressUseCaseImpl(repository, getUserTokenUseCase, getContentLanguageUseCase, setCurrentMediaUseCase);
  }
}
