/*
 * Builds SetAbstractReadProgressUseCase from a progress repository, a user-token use case, a
 * content-language use case and a SetCurrentMediaUseCase. Its dependencies and their order match
 * the audio progress factory. create stores the providers without resolving them. Each get call
 * pulls one value from each provider and passes them to newInstance, so the use case is assembled
 * only on demand.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.contents.current.SetCurrentMediaUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SetAbstractReadProgressUseCase_Factory implements Factory<SetAbstractReadProgressUseCase> {
  // Typed as AbstractProgressRepository, like the offline and audio progress factories. Whether
  // they share one instance depends on the repository binding's scope.
  private final Provider<AbstractProgressRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider;

  public SetAbstractReadProgressUseCase_Factory(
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
  public SetAbstractReadProgressUseCase get() {
    // Each call resolves all four providers again. Calling get twice therefore gives two use case
    // objects, even if their dependencies are shared.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), setCurrentMediaUseCaseProvider.get());
  }

  public static SetAbstractReadProgressUseCase_Factory create(
      Provider<AbstractProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<SetCurrentMediaUseCase> setCurrentMediaUseCaseProvider) {
    return new SetAbstractReadProgressUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, setCurrentMediaUseCaseProvider);
  }

  public static SetAbstractReadProgressUseCase newInstance(AbstractProgressRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase,
      SetCurrentMediaUseCase setCurrentMediaUseCase) {
    // Arguments go straight to the constructor in the same order as the parameters, with no
    // transformation or checks.
    return new SetAbstractReadProgressUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase, setCurrentMediaUseCase);
  }
}
