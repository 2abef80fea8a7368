/*
 * Supplies ResetFirebasePasswordUseCase objects to Dagger: get() takes a PasswordRepository from
 * the stored provider and newInstance passes it to the constructor.
 */
package it.jalbedex.app.domain.usecase.auth.password;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetFirebasePasswordUseCase_Factory implements Factory<ResetFirebasePasswordUseCase> {
  private final Provider<PasswordRepository> repositoryProvider;

  public ResetFirebasePasswordUseCase_Factory(Provider<PasswordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetFirebasePasswordUseCase get() {
    // A new use case is built on each call; whether the repository is shared between them depends
    // on how its provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static ResetFirebasePasswordUseCase_Factory create(
      Provider<PasswordRepository> repositoryProvider) {
    return new ResetFirebasePasswordUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a PasswordRepository.
   */
  public static ResetFirebasePasswordUseCase newInstance(PasswordRepository repository) {
    return new ResetFirebasePasswordUseCase(repository);
  }
}
