/*
 * Builds GetUserTokenUseCase objects for Dagger from a UserTokenRepository provider, reading the
 * provider on each get() and passing its value to the use case constructor.
 */
package it.jalbedex.app.domain.usecase.user.token;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserTokenUseCase_Factory implements Factory<GetUserTokenUseCase> {
  private final Provider<UserTokenRepository> userRepositoryProvider;

  public GetUserTokenUseCase_Factory(Provider<UserTokenRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetUserTokenUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GetUserTokenUseCase_Factory create(
      Provider<UserTokenRepository> userRepositoryProvider) {
    return new GetUserTokenUseCase_Factory(userRepositoryProvider);
  }

  /**
   * This is the single place where the use case constructor is called in this class.
   */
  public static GetUserTokenUseCase newInstance(UserTokenRepository repository) {
    return new GetUserTokenUseCase(repository);
  }
}
