/*
 * Supplies ResetOldEmailPasswordUseCase objects to Dagger, using the same PasswordRepository
 * dependency as the Firebase reset factory: get() resolves the provider and newInstance passes the
 * result on.
 */
package it.jalbedex.app.domain.usecase.auth.password;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetOldEmailPasswordUseCase_Factory implements Factory<ResetOldEmailPasswordUseCase> {
  private final Provider<PasswordRepository> repositoryProvider;

  /**
   * The provider is only stored and is not resolved until get(), so building the factory never
   * creates a repository.
   */
  public ResetOldEmailPasswordUseCase_Factory(Provider<PasswordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetOldEmailPasswordUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ResetOldEmailPasswordUseCase_Factory create(
      Provider<PasswordRepository> repositoryProvider) {
    return new ResetOldEmailPasswordUseCase_Factory(repositoryProvider);
  }

  /**
   * Wraps the constructor for callers holding a repository already.
   */
  public static ResetOldEmailPasswordUseCase newInstance(PasswordRepository repository) {
    return new ResetOldEmailPasswordUseCase(repository);
  }
}
