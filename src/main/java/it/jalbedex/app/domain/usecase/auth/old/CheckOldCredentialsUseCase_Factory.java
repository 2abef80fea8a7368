/*
 * Supplies CheckOldCredentialsUseCase objects to Dagger: get() pulls an OldCredentialsRepository
 * from the stored provider and hands it to newInstance, which calls the use case constructor.
 */
package it.jalbedex.app.domain.usecase.auth.old;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckOldCredentialsUseCase_Factory implements Factory<CheckOldCredentialsUseCase> {
  private final Provider<OldCredentialsRepository> repositoryProvider;

  public CheckOldCredentialsUseCase_Factory(Provider<OldCredentialsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckOldCredentialsUseCase get() {
    // Every call resolves the provider anew and constructs a fresh use case, because nothing is
    // cached in this factory.
    return newInstance(repositoryProvider.get());
  }

  public static CheckOldCredentialsUseCase_Factory create(
      Provider<OldCredentialsRepository> repositoryProvider) {
    return new CheckOldCredentialsUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case directly when a repository is already at hand, skipping the provider.
   */
  public static CheckOldCredentialsUseCase newInstance(OldCredentialsRepository repository) {
    return new CheckOldCredentialsUseCase(repository);
  }
}
