/*
 * Builds ShowBadReviewSurveyUseCase objects for Dagger out of a SurveyRepository, a GetUserUseCase
 * and a GetAppLanguageUseCase. Each comes from a provider held in a final field. get() asks the
 * providers in that order and passes the results to newInstance, which calls the use case
 * constructor. No result is cached, so each get() yields a separate use case.
 */
package it.jalbedex.app.domain.usecase.survey;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;

import javax.inject.Provider;

public final class ShowBadReviewSurveyUseCase_Factory implements Factory<ShowBadReviewSurveyUseCase> {
  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  public ShowBadReviewSurveyUseCase_Factory(Provider<SurveyRepository> repositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
  }

  @Override
  public ShowBadReviewSurveyUseCase get() {
    // All three providers are asked again, left to right, on every invocation; what each returns
    // depends on its own binding.
    return newInstance(repositoryProvider.get(), getUserUseCaseProvider.get(), getAppLanguageUseCaseProvider.get());
  }

  public static ShowBadReviewSurveyUseCase_Factory create(
      Provider<SurveyRepository> repositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider) {
    return new ShowBadReviewSurveyUseCase_Factory(repositoryProvider, getUserUseCaseProvider, getAppLanguageUseCaseProvider);
  }

  /**
   * Passes the arguments through by position, so their order must match the use case constructor.
   */
  public static ShowBadReviewSurveyUseCase newInstance(SurveyRepository repository,
      GetUserUseCase getUserUseCase, GetAppLanguageUseCase getAppLanguageUseCase) {
    return new ShowBadReviewSurveyUseCase(repository, getUserUseCase, getAppLanguageUseCase);
  }
}
