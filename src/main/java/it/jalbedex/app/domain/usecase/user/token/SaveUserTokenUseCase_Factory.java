/*
 * Builds SaveUserTokenUseCase objects for Dagger from a UserTokenRepository provider, reading the
 * provider on each get() and passing its value to the use case constructor.
 */
package it.jalbedex.app.domain.usecase.user.token;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveUserTokenUseCase_Factory implements Factory<SaveUserTokenUseCase> {
  private final Provider<UserTokenRepository> userRepositoryProvider;

  public SaveUserTokenUseCase_Factory(Provider<UserTokenRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SaveUserTokenUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static SaveUserTokenUseCase_Factory create(
      Provider<UserTokenRepository> userRepositoryProvider) {
    return new SaveUserTokenUseCase_Factory(userRepositoryProvider);
  }

  /**
   * This is the single place where the use case constructor is called in this class.
   */
  public static SaveUserTokenUseCase newInstance(UserTokenRepository repository) {
    return new SaveUserTokenUseCase(repository);
  }
}
