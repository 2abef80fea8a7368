/*
 * Dagger factory for ResumeApplicationUseCase. It stores a Provider of AppRepository, and on each
 * get() it resolves the provider and passes the repository to newInstance, which constructs the
 * use case.
 */
package it.jalbedex.app.domain.usecase.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResumeApplicationUseCase_Factory implements Factory<ResumeApplicationUseCase> {
  private final Provider<AppRepository> repositoryProvider;

  public ResumeApplicationUseCase_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResumeApplicationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ResumeApplicationUseCase_Factory create(
      Provider<AppRepository> repositoryProvider) {
    return new ResumeApplicationUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction path that skips the provider; get() also ends here.
   */
  public static ResumeApplicationUseCase newInstance(AppRepository repository) {
    return new ResumeApplicationUseCase(repository);
  }
}
