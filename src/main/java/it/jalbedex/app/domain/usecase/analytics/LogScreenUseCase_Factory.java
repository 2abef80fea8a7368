/*
 * Supplies LogScreenUseCase objects for Dagger: the single AnalyticsRepository provider is
 * resolved on every get call and passed through newInstance to the constructor, so each call
 * yields a new use case.
 */
package it.jalbedex.app.domain.usecase.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogScreenUseCase_Factory implements Factory<LogScreenUseCase> {
  private final Provider<AnalyticsRepository> repositoryProvider;

  public LogScreenUseCase_Factory(Provider<AnalyticsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LogScreenUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static LogScreenUseCase_Factory create(Provider<AnalyticsRepository> repositoryProvider) {
    return new LogScreenUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository that has already been resolved.
   */
  public static LogScreenUseCase newInstance(AnalyticsRepository repository) {
    return new LogScreenUseCase(repository);
  }
}
