/*
 * Creates GetAbstractSeriesUseCase objects for Dagger from a series repository provider and a
 * content language provider. The constructor sets both final fields once, and each get() resolves
 * them in that order and calls newInstance, so every request yields a new use case.
 */
package it.jalbedex.app.domain.usecase.abstracts.series;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetAbstractSeriesUseCase_Factory implements Factory<GetAbstractSeriesUseCase> {
  private final Provider<AbstractSeriesRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractSeriesUseCase_Factory(Provider<AbstractSeriesRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractSeriesUseCase get() {
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameters; it adds no caching, so two
   * calls give two independent factories.
   */
  public static GetAbstractSeriesUseCase_Factory create(
      Provider<AbstractSeriesRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractSeriesUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetAbstractSeriesUseCase newInstance(AbstractSeriesRepository repository,
      GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractSeriesUseCase(repository, getContentLanguageUseCase);
  }
}
