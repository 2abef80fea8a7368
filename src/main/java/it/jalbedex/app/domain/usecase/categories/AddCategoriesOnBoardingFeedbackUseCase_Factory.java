/*
 * Assembles AddCategoriesOnBoardingFeedbackUseCase objects from four providers held since
 * construction: a category repository, a user token use case, a content language use case and an
 * analytics logging use case. Each call to get resolves all four and forwards them to newInstance,
 * which calls the constructor. The static create method only wraps the providers and resolves
 * nothing.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase;
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class AddCategoriesOnBoardingFeedbackUseCase_Factory implements Factory<AddCategoriesOnBoardingFeedbackUseCase> {
  private final Provider<CategoryRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider;

  private final Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider;

  public AddCategoriesOnBoardingFeedbackUseCase_Factory(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getContentLanguageUseCaseProvider = getContentLanguageUseCaseProvider;
    this.logAnalyticsEventUseCaseProvider = logAnalyticsEventUseCaseProvider;
  }

  @Override
  public AddCategoriesOnBoardingFeedbackUseCase get() {
    // Java evaluates the arguments left to right, so the providers are queried in this order on
    // every call, and each call yields a new use case. The argument order must stay aligned with
    // the newInstance signature.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getContentLanguageUseCaseProvider.get(), logAnalyticsEventUseCaseProvider.get());
  }

  public static AddCategoriesOnBoardingFeedbackUseCase_Factory create(
      Provider<CategoryRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetContentLanguageUseCase> getContentLanguageUseCaseProvider,
      Provider<LogAnalyticsEventUseCase> logAnalyticsEventUseCaseProvider) {
    // Nothing is resolved here; the first dependency lookup happens at the first get.
    return new AddCategoriesOnBoardingFeedbackUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getContentLanguageUseCaseProvider, logAnalyticsEventUseCaseProvider);
  }

  public static AddCategoriesOnBoardingFeedbackUseCase newInstance(CategoryRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetContentLanguageUseCase getContentLanguageUseCase,
      LogAnalyticsEventUseCase logAnalyticsEventUseCase) {
    // Arguments follow the constructor's order, with the repository first and the analytics logger
    // last.
    return new AddCategoriesOnBoardingFeedbackUseCase(repository, getUserTokenUseCase, getContentLanguageUseCase, logAnalyticsEventUseCase);
  }
}
