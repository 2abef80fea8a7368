/*
 * Builds SendProgressShortsUseCase objects from providers of a shorts repository, the user-token
 * use case and the content-language use case. The providers are fixed in final fields at
 * construction; get resolves them and passes the values to newInstance, which calls the
 * constructor, so each get yields a new use case. create is a static shortcut for the constructor.
 */
package it.jalbedex.app.domain.usecase.shorts;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class SendProgressShortsUseCase_Factory implements Factory<SendProgressShortsUseCase> {
  private final Provider<ShortsRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public SendProgressShortsUseCase_Factory(Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public SendProgressShortsUseCase get() {
    // All three providers are asked again on each call, in the repository, token, language order
    // that newInstance expects, with nothing cached here.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static SendProgressShortsUseCase_Factory create(
      Provider<ShortsRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new SendProgressShortsUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Static so a caller with ready dependencies can build the use case without any provider,
   * keeping the same argument order.
   */
  public static SendProgressShortsUseCase newInstance(ShortsRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new SendProgressShortsUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase);
  }
}
