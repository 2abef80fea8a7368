/*
 * Supplies GetAbstractSeriesDetailBySlugUseCase objects to Dagger from two providers, one for the
 * series repository and one for the content language use case. The providers are held in final
 * fields and read only when get() runs. get() then delegates to newInstance, so both paths build
 * the use case through the same constructor call.
 */
package it.jalbedex.app.domain.usecase.abstracts.series;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;

import javax.inject.Provider;

public final class GetAbstractSeriesDetailBySlugUseCase_Factory implements Factory<GetAbstractSeriesDetailBySlugUseCase> {
  private final Provider<AbstractSeriesRepository> repositoryProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  public GetAbstractSeriesDetailBySlugUseCase_Factory(
      Provider<AbstractSeriesRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
  }

  @Override
  public GetAbstractSeriesDetailBySlugUseCase get() {
    // Each call creates a fresh use case; whether the two dependencies are shared between calls
    // depends on how their providers are scoped.
    return newInstance(repositoryProvider.get(), getContentLanguageUseCaseProvider.get());
  }

  public static GetAbstractSeriesDetailBySlugUseCase_Factory create(
      Provider<AbstractSeriesRepository> repositoryProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider) {
    return new GetAbstractSeriesDetailBySlugUseCase_Factory(repositoryProvider, getContentLanguageUseCaseProvider);
  }

  public static GetAbstractSeriesDetailBySlugUseCase newInstance(
      AbstractSeriesRepository repository, GetContentLanguageUseCase getContentLanguageUseCase) {
    return new GetAbstractSeriesDetailBySlugUseCase(repository, getContentLanguageUseCase);
  }
}
