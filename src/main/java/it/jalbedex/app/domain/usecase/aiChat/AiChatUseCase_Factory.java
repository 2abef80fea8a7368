/*
 * Creates AiChatUseCase objects for Dagger from an AiChatRepository plus the GetUserTokenUseCase
 * and GetContentLanguageUseCase it depends on. create or the constructor stores the three
 * providers, and every get call resolves them and passes them to newInstance.
 */
package it.jalbedex.app.domain.usecase.aiChat;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class AiChatUseCase_Factory implements Factory<AiChatUseCase> {
  private final Provider<AiChatRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  /**
   * Holds the provider for GetContentLanguageUseCase, whose value is passed third to the
   * constructor, after the token use case.
   */
  private final Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider;

  public AiChatUseCase_Factory(Provider<AiChatRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.contentLanguageUseCaseProvider = contentLanguageUseCaseProvider;
  }

  @Override
  public AiChatUseCase get() {
    // Providers are resolved only here, at call time rather than when the factory is built, so a
    // dependency that fails to build surfaces as an exception from get.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), contentLanguageUseCaseProvider.get());
  }

  public static AiChatUseCase_Factory create(Provider<AiChatRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> contentLanguageUseCaseProvider) {
    return new AiChatUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, contentLanguageUseCaseProvider);
  }

  public static AiChatUseCase newInstance(AiChatRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase contentLanguageUseCase) {
    return new AiChatUseCase(repository, getUserTokenUseCase, contentLanguageUseCase);
  }
}
