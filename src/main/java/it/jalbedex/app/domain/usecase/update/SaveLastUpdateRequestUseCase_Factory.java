/*
 * Creates SaveLastUpdateRequestUseCase objects from an UpdateRepository provider. create() only
 * records the provider, and every get() resolves it and constructs a new use case through
 * newInstance().
 */
package it.jalbedex.app.domain.usecase.update;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveLastUpdateRequestUseCase_Factory implements Factory<SaveLastUpdateRequestUseCase> {
  private final Provider<UpdateRepository> repositoryProvider;

  public SaveLastUpdateRequestUseCase_Factory(Provider<UpdateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveLastUpdateRequestUseCase get() {
    // Each call re-queries the provider and builds a new use case, so repository sharing across
    // calls depends solely on that provider.
    return newInstance(repositoryProvider.get());
  }

  public static SaveLastUpdateRequestUseCase_Factory create(
      Provider<UpdateRepository> repositoryProvider) {
    return new SaveLastUpdateRequestUseCase_Factory(repositoryProvider);
  }

  public static SaveLastUpdateRequestUseCase newInstance(UpdateRepository repository) {
    return new SaveLastUpdateRequestUseCase(repository);
  }
}
