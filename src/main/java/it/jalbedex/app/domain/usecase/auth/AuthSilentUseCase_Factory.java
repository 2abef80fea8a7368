/*
 * Supplies AuthSilentUseCase objects through Dagger's Factory interface: three providers, fixed at
 * construction, are each asked for a value on every get call, and those values go straight into
 * the use case constructor. The static create method wraps the same three providers in a new
 * factory, while newInstance builds one use case directly when the caller already holds the
 * dependencies.
 */
package it.jalbedex.app.domain.usecase.auth;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.SaveUserTokenUseCase;

import javax.inject.Provider;

public final class AuthSilentUseCase_Factory implements Factory<AuthSilentUseCase> {
  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  private final Provider<SaveUserTokenUseCase> saveUserTokenUseCaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthSilentUseCase_Factory(
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<SaveUserTokenUseCase> saveUserTokenUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
    this.saveUserTokenUseCaseProvider = saveUserTokenUseCaseProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthSilentUseCase get() {
    // Arguments bind by position, so this order must match newInstance and the AuthSilentUseCase
    // constructor: app language use case, token-saving use case, then repository; a new use case
    // is built on every call.
    return newInstance(getAppLanguageUseCaseProvider.get(), saveUserTokenUseCaseProvider.get(), authRepositoryProvider.get());
  }

  public static AuthSilentUseCase_Factory create(
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider,
      Provider<SaveUserTokenUseCase> saveUserTokenUseCaseProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new AuthSilentUseCase_Factory(getAppLanguageUseCaseProvider, saveUserTokenUseCaseProvider, authRepositoryProvider);
  }

  public static AuthSilentUseCase newInstance(GetAppLanguageUseCase galuc,
      SaveUserTokenUseCase sutuc, AuthRepository repository) {
    return new AuthSilentUseCase(galuc, sutuc, repository);
  }
}
