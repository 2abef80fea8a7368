/*
 * Builds a PushViewModel from a single LogScreenUseCase provider. get() resolves the provider on
 * each call and passes the result to newInstance, so every call returns a new view model.
 */
package it.jalbedex.push.data;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase;

import javax.inject.Provider;

public final class PushViewModel_Factory implements Factory<PushViewModel> {
  private final Provider<LogScreenUseCase> logScreenUseCaseProvider;

  public PushViewModel_Factory(Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    this.logScreenUseCaseProvider = logScreenUseCaseProvider;
  }

  @Override
  public PushViewModel get() {
    return newInstance(logScreenUseCaseProvider.get());
  }

  /**
   * Takes the same single provider as the constructor and returns a new factory each time.
   */
  public static PushViewModel_Factory create(Provider<LogScreenUseCase> logScreenUseCaseProvider) {
    return new PushViewModel_Factory(logScreenUseCaseProvider);
  }

  public static PushViewModel newInstance(LogScreenUseCase logScreenUseCase) {
    return new PushViewModel(logScreenUseCase);
  }
}
