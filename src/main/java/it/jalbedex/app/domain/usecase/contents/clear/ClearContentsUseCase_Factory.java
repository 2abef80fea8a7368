/*
 * Produces a new ClearContentsUseCase on each get() call from a ContentsClearRepository fetched
 * from the stored Provider at call time; create() wraps the provider, and newInstance() builds
 * from a repository the caller already has.
 */
package it.jalbedex.app.domain.usecase.contents.clear;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearContentsUseCase_Factory implements Factory<ClearContentsUseCase> {
  private final Provider<ContentsClearRepository> repositoryProvider;

  public ClearContentsUseCase_Factory(Provider<ContentsClearRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearContentsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ClearContentsUseCase_Factory create(
      Provider<ContentsClearRepository> repositoryProvider) {
    return new ClearContentsUseCase_Factory(repositoryProvider);
  }

  public static ClearContentsUseCase newInstance(ContentsClearRepository repository) {
    return new ClearContentsUseCase(repository);
  }
}
