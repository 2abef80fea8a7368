/*
 * Supplies ShowSubscriptionCancelSurveyUseCase instances through Dagger's Factory, drawing a
 * SurveyRepository, a GetUserUseCase and a GetAppLanguageUseCase from three stored providers. It
 * has the same shape as the bad-review survey factory in this package: get() resolves the
 * providers in that order and forwards them to newInstance, which constructs the use case. Only
 * the final provider fields are kept, so each get() produces a new use case.
 */
package it.jalbedex.app.domain.usecase.survey;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase;
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase;

import javax.inject.Provider;

public final class ShowSubscriptionCancelSurveyUseCase_Factory implements Factory<ShowSubscriptionCancelSurveyUseCase> {
  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider;

  public ShowSubscriptionCancelSurveyUseCase_Factory(Provider<SurveyRepository> repositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getAppLanguageUseCaseProvider = getAppLanguageUseCaseProvider;
  }

  @Override
  public ShowSubscriptionCancelSurveyUseCase get() {
    return newInstance(repositoryProvider.get(), getUserUseCaseProvider.get(), getAppLanguageUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same provider order, so callers can obtain a
   * factory without using new.
   */
  public static ShowSubscriptionCancelSurveyUseCase_Factory create(
      Provider<SurveyRepository> repositoryProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetAppLanguageUseCase> getAppLanguageUseCaseProvider) {
    return new ShowSubscriptionCancelSurveyUseCase_Factory(repositoryProvider, getUserUseCaseProvider, getAppLanguageUseCaseProvider);
  }

  /**
   * Bypasses the providers; the three arguments go straight to the use case constructor in this
   * order.
   */
  public static ShowSubscriptionCancelSurveyUseCase newInstance(SurveyRepository repository,
      GetUserUseCase getUserUseCase, GetAppLanguageUseCase getAppLanguageUseCase) {
    return new ShowSubscriptionCancelSurveyUseCase(repository, getUserUseCase, getAppLanguageUseCase);
  }
}
