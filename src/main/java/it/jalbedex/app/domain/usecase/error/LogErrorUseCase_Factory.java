/*
 * Builds LogErrorUseCase objects for Dagger from an ErrorRepository and a GetBuildTypeUseCase,
 * each taken from its own provider. The constructor and create only store the two providers.
 * Nothing is resolved until get() runs, and get() then hands both values to newInstance.
 */
package it.jalbedex.app.domain.usecase.error;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.build.GetBuildTypeUseCase;

import javax.inject.Provider;

public final class LogErrorUseCase_Factory implements Factory<LogErrorUseCase> {
  private final Provider<ErrorRepository> repositoryProvider;

  private final Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider;

  public LogErrorUseCase_Factory(Provider<ErrorRepository> repositoryProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getBuildTypeUseCaseProvider = getBuildTypeUseCaseProvider;
  }

  /**
   * Each call resolves both providers again and constructs a new LogErrorUseCase. Whether the
   * dependencies themselves are shared between calls depends on what the providers return.
   */
  @Override
  public LogErrorUseCase get() {
    return newInstance(repositoryProvider.get(), getBuildTypeUseCaseProvider.get());
  }

  public static LogErrorUseCase_Factory create(Provider<ErrorRepository> repositoryProvider,
      Provider<GetBuildTypeUseCase> getBuildTypeUseCaseProvider) {
    return new LogErrorUseCase_Factory(repositoryProvider, getBuildTypeUseCaseProvider);
  }

  public static LogErrorUseCase newInstance(ErrorRepository repository, GetBuildTypeUseCase getBuildTypeUseCase) {
    return new LogErrorUseCase(repository, getBuildTypeUseCase);
  }
}
