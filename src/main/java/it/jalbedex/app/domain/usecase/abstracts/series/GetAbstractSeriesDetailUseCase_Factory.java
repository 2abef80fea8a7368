/*
 * Hands Dagger new GetAbstractSeriesDetailUseCase objects, each built from the
 * AbstractSeriesRepository and GetContentLanguageUseCase that its two stored providers return.
 * Construction only records the providers, and the lookup happens on each get() call.
 */
package it.jalbedex.app.domain.usecase.abstracts.series;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetAbstractSeriesDetailUseCase_Factory implements Factory<GetAbstractSeriesDetailUseCase> {
  private final Provider<AbstractSeriesRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractSeriesDetailUseCase_Factory(
      Provider<AbstractSeriesRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractSeriesDetailUseCase get() {
    // The repository provider is queried before the language provider because arguments are
    // evaluated left to right, so an exception from the first stops the second.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractSeriesDetailUseCase_Factory create(
      Provider<AbstractSeriesRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractSeriesDetailUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  /**
   * Bypasses the providers, letting a caller that already holds both dependencies build the use
   * case directly.
   */
  public static GetAbstractSeriesDetailUseCase newInstance(AbstractSeriesRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractSeriesDetailUseCase(repository, getContentLanguageUseCase);
  }
}
