/*
 * Supplies Dagger with SetTheUpdatesAudioProgressUseCase objects built from a repository, a
 * content-language use case and a user-token use case. get() resolves each provider and passes the
 * values to newInstance, which builds the Impl class. create stores the providers for later
 * resolution.
 */
package it.jalbedex.app.domain.usecase.theupdate;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SetTheUpdatesAudioProgressUseCase_Factory implements Factory<SetTheUpdatesAudioProgressUseCase> {
  private final Provider<TheUpdateRepository> repositoryProvider;

  /**
   * Unlike the detail factory in the same package, the language dependency comes before the token
   * dependency in every signature here. Positional callers must keep this order.
   */
  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public SetTheUpdatesAudioProgressUseCase_Factory(Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public SetTheUpdatesAudioProgressUseCase get() {
    // Each call asks the providers again, so the providers' scoping decides whether repeated calls
    // share dependencies.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static SetTheUpdatesAudioProgressUseCase_Factory create(
      Provider<TheUpdateRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new SetTheUpdatesAudioProgressUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider, getUserTokenUseCaseProvider);
  }

  /**
   * Always returns SetTheUpdatesAudioProgressUseCaseImpl behind the interface type. Argument order
   * matches the Impl constructor exactly.
   */
  public static SetTheUpdatesAudioProgressUseCase newInstance(TheUpdateRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase,
      GetUserTokenUseCase getUserTokenUseCase) {
    return new SetTheUpdatesAudioProgressUseCaseImpl(repository, getContentLanguageUseCase, getUserTokenUseCase);
  }
}
