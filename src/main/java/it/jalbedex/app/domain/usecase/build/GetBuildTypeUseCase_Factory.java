/*
 * Builds GetBuildTypeUseCase objects for Dagger: each call to get asks the held provider for a
 * BuildRepository and passes it to newInstance, which calls the use case constructor.
 */
package it.jalbedex.app.domain.usecase.build;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBuildTypeUseCase_Factory implements Factory<GetBuildTypeUseCase> {
  /**
   * Kept unresolved, so the repository is fetched only when get runs, not when the factory is
   * built.
   */
  private final Provider<BuildRepository> repositoryProvider;

  public GetBuildTypeUseCase_Factory(Provider<BuildRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetBuildTypeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetBuildTypeUseCase_Factory create(
      Provider<BuildRepository> repositoryProvider) {
    return new GetBuildTypeUseCase_Factory(repositoryProvider);
  }

  public static GetBuildTypeUseCase newInstance(BuildRepository repository) {
    return new GetBuildTypeUseCase(repository);
  }
}
