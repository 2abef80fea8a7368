/*
 * Builds NegativeRateUseCase objects for Dagger from two providers, one for RatePopUpRepository
 * and one for ShowBadReviewSurveyUseCase. get() pulls one value from each provider and passes both
 * to newInstance, which calls the use case constructor in the same argument order; create is a
 * static shorthand for the constructor.
 */
package it.jalbedex.app.domain.usecase.popup.rate;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.survey.ShowBadReviewSurveyUseCase;

import javax.inject.Provider;

public final class NegativeRateUseCase_Factory implements Factory<NegativeRateUseCase> {
  private final Provider<RatePopUpRepository> repositoryProvider;

  private final Provider<ShowBadReviewSurveyUseCase> showBadReviewSurveyUseCaseProvider;

  public NegativeRateUseCase_Factory(Provider<RatePopUpRepository> repositoryProvider,
      Provider<ShowBadReviewSurveyUseCase> showBadReviewSurveyUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.showBadReviewSurveyUseCaseProvider = showBadReviewSurveyUseCaseProvider;
  }

  @Override
  public NegativeRateUseCase get() {
    // The repository provider is queried before the survey use case provider, and both are queried
    // again on every call, so nothing is cached here.
    return newInstance(repositoryProvider.get(), showBadReviewSurveyUseCaseProvider.get());
  }

  public static NegativeRateUseCase_Factory create(Provider<RatePopUpRepository> repositoryProvider,
      Provider<ShowBadReviewSurveyUseCase> showBadReviewSurveyUseCaseProvider) {
    return new NegativeRateUseCase_Factory(repositoryProvider, showBadReviewSurveyUseCaseProvider);
  }

  /**
   * The argument order here must match the NegativeRateUseCase constructor, since values are
   * forwarded positionally.
   */
  public static NegativeRateUseCase newInstance(RatePopUpRepository repository,
      ShowBadReviewSurveyUseCase showBadReviewSurveyUseCase) {
    return new NegativeRateUseCase(repository, showBadReviewSurveyUseCase);
  }
}
