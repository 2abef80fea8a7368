/*
 * Produces ClearCategoriesFeedbacksUseCase objects for Dagger from a provider of
 * CategoryClearRepository, a different repository type from the CategoryRepository used by the
 * other category factories.
 */
package it.jalbedex.app.domain.usecase.categories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCategoriesFeedbacksUseCase_Factory implements Factory<ClearCategoriesFeedbacksUseCase> {
  private final Provider<CategoryClearRepository> repositoryProvider;

  public ClearCategoriesFeedbacksUseCase_Factory(
      Provider<CategoryClearRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearCategoriesFeedbacksUseCase get() {
    // Resolves the repository on each call and builds a new use case from it through newInstance.
    return newInstance(repositoryProvider.get());
  }

  public static ClearCategoriesFeedbacksUseCase_Factory create(
      Provider<CategoryClearRepository> repositoryProvider) {
    return new ClearCategoriesFeedbacksUseCase_Factory(repositoryProvider);
  }

  public static ClearCategoriesFeedbacksUseCase newInstance(
      CategoryClearRepository repository) {
    return new ClearCategoriesFeedbacksUseCase(repository);
  }
}
