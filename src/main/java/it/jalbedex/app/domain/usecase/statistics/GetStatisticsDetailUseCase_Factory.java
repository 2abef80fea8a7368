/*
 * Builds GetStatisticsDetailUseCase objects from two providers, one for GetStatisticsUseCase and
 * one for GetCategoriesWithFeedbacksUseCase. The constructor only stores the providers. get asks
 * each provider for a value in that order and hands both to newInstance, which calls the use case
 * constructor. The static create and newInstance build the factory or the use case without needing
 * an instance.
 */
package it.jalbedex.app.domain.usecase.statistics;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.categories.GetCategoriesWithFeedbacksUseCase;

import javax.inject.Provider;

public final class GetStatisticsDetailUseCase_Factory implements Factory<GetStatisticsDetailUseCase> {
  private final Provider<GetStatisticsUseCase> getStatisticsUseCaseProvider;

  private final Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider;

  public GetStatisticsDetailUseCase_Factory(
      Provider<GetStatisticsUseCase> getStatisticsUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider) {
    this.getStatisticsUseCaseProvider = getStatisticsUseCaseProvider;
    this.getCategoriesWithFeedbacksUseCaseProvider = getCategoriesWithFeedbacksUseCaseProvider;
  }

  @Override
  public GetStatisticsDetailUseCase get() {
    // The statistics use case goes first and the categories use case second, matching the
    // parameter order of newInstance. Each call returns a new detail use case.
    return newInstance(getStatisticsUseCaseProvider.get(), getCategoriesWithFeedbacksUseCaseProvider.get());
  }

  public static GetStatisticsDetailUseCase_Factory create(
      Provider<GetStatisticsUseCase> getStatisticsUseCaseProvider,
      Provider<GetCategoriesWithFeedbacksUseCase> getCategoriesWithFeedbacksUseCaseProvider) {
    return new GetStatisticsDetailUseCase_Factory(getStatisticsUseCaseProvider, getCategoriesWithFeedbacksUseCaseProvider);
  }

  public static GetStatisticsDetailUseCase newInstance(GetStatisticsUseCase getStatisticsUseCase,
      GetCategoriesWithFeedbacksUseCase getCategoriesWithFeedbacksUseCase) {
    return new GetStatisticsDetailUseCase(getStatisticsUseCase, getCategoriesWithFeedbacksUseCase);
  }
}
