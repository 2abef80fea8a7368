/*
 * Supplies SignUpWithEmailAndPasswordUseCase objects to Dagger: get() obtains a SignUpRepository
 * from the stored provider and newInstance hands it to the use case constructor.
 */
package it.jalbedex.app.domain.usecase.auth.signup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpWithEmailAndPasswordUseCase_Factory implements Factory<SignUpWithEmailAndPasswordUseCase> {
  private final Provider<SignUpRepository> repositoryProvider;

  public SignUpWithEmailAndPasswordUseCase_Factory(Provider<SignUpRepository> repositoryProvider) {
    // Keeps the provider unresolved, so no repository exists until the first get().
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignUpWithEmailAndPasswordUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SignUpWithEmailAndPasswordUseCase_Factory create(
      Provider<SignUpRepository> repositoryProvider) {
    return new SignUpWithEmailAndPasswordUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a SignUpRepository, bypassing the provider path used by
   * get().
   */
  public static SignUpWithEmailAndPasswordUseCase newInstance(SignUpRepository repository) {
    return new SignUpWithEmailAndPasswordUseCase(repository);
  }
}
