/*
 * Supplies SignInWithEmailAndPasswordUseCase objects to Dagger: get() fetches a SignInRepository
 * from the stored provider and newInstance passes it to the use case constructor.
 */
package it.jalbedex.app.domain.usecase.auth.signin;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInWithEmailAndPasswordUseCase_Factory implements Factory<SignInWithEmailAndPasswordUseCase> {
  private final Provider<SignInRepository> repositoryProvider;

  public SignInWithEmailAndPasswordUseCase_Factory(Provider<SignInRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignInWithEmailAndPasswordUseCase get() {
    // Resolves the provider at call time and returns a fresh use case on every invocation.
    return newInstance(repositoryProvider.get());
  }

  public static SignInWithEmailAndPasswordUseCase_Factory create(
      Provider<SignInRepository> repositoryProvider) {
    return new SignInWithEmailAndPasswordUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets a caller with an existing SignInRepository build the use case without a provider.
   */
  public static SignInWithEmailAndPasswordUseCase newInstance(SignInRepository repository) {
    return new SignInWithEmailAndPasswordUseCase(repository);
  }
}
