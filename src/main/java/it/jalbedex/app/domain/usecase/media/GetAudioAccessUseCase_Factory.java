/*
 * Builds GetAudioAccessUseCase objects whose only dependency is a LogErrorUseCase. get takes one
 * LogErrorUseCase from the stored provider on each call and passes it to newInstance, which calls
 * the constructor. create is a static shortcut for building this factory.
 */
package it.jalbedex.app.domain.usecase.media;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.error.LogErrorUseCase;

import javax.inject.Provider;

public final class GetAudioAccessUseCase_Factory implements Factory<GetAudioAccessUseCase> {
  private final Provider<LogErrorUseCase> logErrorUseCaseProvider;

  public GetAudioAccessUseCase_Factory(Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    this.logErrorUseCaseProvider = logErrorUseCaseProvider;
  }

  @Override
  public GetAudioAccessUseCase get() {
    // A new GetAudioAccessUseCase is made on every call.
    return newInstance(logErrorUseCaseProvider.get());
  }

  public static GetAudioAccessUseCase_Factory create(
      Provider<LogErrorUseCase> logErrorUseCaseProvider) {
    return new GetAudioAccessUseCase_Factory(logErrorUseCaseProvider);
  }

  public static GetAudioAccessUseCase newInstance(LogErrorUseCase logErrorUseCase) {
    return new GetAudioAccessUseCase(logErrorUseCase);
  }
}
