/*
 * Builds SendOfflineProgressUseCase from a progress repository, a user-token use case and a
 * content-language use case. The providers are captured by create or by the constructor. get
 * resolves them, in the order the use case constructor expects, on every request and passes them
 * to newInstance, which does the actual construction.
 */
package it.jalbedex.app.domain.usecase.abstracts.progress;

import dagger.internal.Factory;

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
public final class SendOfflineProgressUseCase_Factory implements Factory<SendOfflineProgressUseCase> {
  // Holds the AbstractProgressRepository provider, the same type the audio and read progress
  // factories use.
  private final Provider<AbstractProgressRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SendOfflineProgressUseCase_Factory(
      Provider<AbstractProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SendOfflineProgressUseCase get() {
    // The dependencies are fetched at the moment a use case is requested, not when the factory is
    // created. A factory can therefore exist before its dependencies are available, as long as
    // they resolve by the first get call.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SendOfflineProgressUseCase_Factory create(
      Provider<AbstractProgressRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SendOfflineProgressUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  public static SendOfflineProgressUseCase newInstance(AbstractProgressRepository repository,
      GetUserTokenUseCase getUserTokenUseCase,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    // Direct entry point for building the use case without providers, with the arguments in
    // constructor order.
    return new SendOfflineProgressUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
