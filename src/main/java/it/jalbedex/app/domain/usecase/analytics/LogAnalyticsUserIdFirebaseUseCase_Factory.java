/*
 * Supplies LogAnalyticsUserIdFirebaseUseCase objects for Dagger, built from an AnalyticsRepository
 * and a GetUserTokenUseCase. create and the constructor only keep the two providers; get resolves
 * both and passes them to newInstance, which runs the use case constructor.
 */
package it.jalbedex.app.domain.usecase.analytics;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class LogAnalyticsUserIdFirebaseUseCase_Factory implements Factory<LogAnalyticsUserIdFirebaseUseCase> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<GetUserTokenUseCase> getTokenUseCaseProvider;

  public LogAnalyticsUserIdFirebaseUseCase_Factory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.getTokenUseCaseProvider = getTokenUseCaseProvider;
  }

  @Override
  public LogAnalyticsUserIdFirebaseUseCase get() {
    // The repository provider is resolved before the token provider, matching the constructor's
    // parameter order; each call builds a separate use case, while any sharing of the dependencies
    // rests on how their bindings are scoped.
    return newInstance(analyticsRepositoryProvider.get(), getTokenUseCaseProvider.get());
  }

  public static LogAnalyticsUserIdFirebaseUseCase_Factory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<GetUserTokenUseCase> getTokenUseCaseProvider) {
    return new LogAnalyticsUserIdFirebaseUseCase_Factory(analyticsRepositoryProvider, getTokenUseCaseProvider);
  }

  public static LogAnalyticsUserIdFirebaseUseCase newInstance(
      AnalyticsRepository analyticsRepository, GetUserTokenUseCase getTokenUseCase) {
    return new LogAnalyticsUserIdFirebaseUseCase(analyticsRepository, getTokenUseCase);
  }
}
