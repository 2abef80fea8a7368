/*
 * Composes GetCategoriesWithFeedbacksUseCase from two other use cases instead of a repository: one
 * for categories and one for category feedbacks. Each call to get resolves both providers and
 * passes the results to newInstance. Each of those inputs is itself built with the repository and
 * language dependencies its own factory lists.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoriesWithFeedbacksUseCase_Factory implements Factory<GetCategoriesWithFeedbacksUseCase> {
  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<GetCategoriesFeedbacksUseCase> getCategoriesFeedbacksUseCaseProvider;

  public GetCategoriesWithFeedbacksUseCase_Factory(
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<GetCategoriesFeedbacksUseCase> getCategoriesFeedbacksUseCaseProvider) {
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.getCategoriesFeedbacksUseCaseProvider = getCategoriesFeedbacksUseCaseProvider;
  }

  @Override
  public GetCategoriesWithFeedbacksUseCase get() {
    // The categories use case is resolved first, then the feedbacks use case; each call returns a
    // new composite.
    return newInstance(getCategoriesUseCaseProvider.get(), getCategoriesFeedbacksUseCaseProvider.get());
  }

  public static GetCategoriesWithFeedbacksUseCase_Factory create(
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<GetCategoriesFeedbacksUseCase> getCategoriesFeedbacksUseCaseProvider) {
    return new GetCategoriesWithFeedbacksUseCase_Factory(getCategoriesUseCaseProvider, getCategoriesFeedbacksUseCaseProvider);
  }

  public static GetCategoriesWithFeedbacksUseCase newInstance(
      GetCategoriesUseCase getCategoriesUseCase,
      GetCategoriesFeedbacksUseCase getCategoriesFeedbacksUseCase) {
    // Argument order must match the constructor: categories first, feedbacks second.
    return new GetCategoriesWithFeedbacksUseCase(getCategoriesUseCase, getCategoriesFeedbacksUseCase);
  }
}
