/*
 * Supplies SignInWithFacebookUseCase objects to Dagger from a SignInRepository provider: get()
 * resolves it and newInstance passes the repository to the constructor.
 */
package it.jalbedex.app.domain.usecase.auth.signin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInWithFacebookUseCase_Factory implements Factory<SignInWithFacebookUseCase> {
  private final Provider<SignInRepository> repositoryProvider;

  public SignInWithFacebookUseCase_Factory(Provider<SignInRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignInWithFacebookUseCase get() {
    // A new use case is constructed per call, since this factory keeps no instance of its own.
    return newInstance(repositoryProvider.get());
  }

  public static SignInWithFacebookUseCase_Factory create(
      Provider<SignInRepository> repositoryProvider) {
    return new SignInWithFacebookUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction from a repository already in hand.
   */
  public static SignInWithFacebookUseCase newInstance(SignInRepository repository) {
    return new SignInWithFacebookUseCase(repository);
  }
}
