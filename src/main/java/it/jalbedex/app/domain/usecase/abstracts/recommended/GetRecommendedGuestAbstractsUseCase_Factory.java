/*
 * Supplies GetRecommendedGuestAbstractsUseCase to Dagger with a single
 * RecommendedAbstractsRepository dependency, without the token or language use cases the
 * neighbouring factories take. Each get() resolves the repository provider and constructs a new
 * use case.
 */
package it.jalbedex.app.domain.usecase.abstracts.recommended;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecommendedGuestAbstractsUseCase_Factory implements Factory<GetRecommendedGuestAbstractsUseCase> {
  private final Provider<RecommendedAbstractsRepository> repositoryProvider;

  public GetRecommendedGuestAbstractsUseCase_Factory(
      Provider<RecommendedAbstractsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRecommendedGuestAbstractsUseCase get() {
    // A single provider lookup per call; the repository value is fetched fresh from the provider
    // each time, not cached here.
    return newInstance(repositoryProvider.get());
  }

  public static GetRecommendedGuestAbstractsUseCase_Factory create(
      Provider<RecommendedAbstractsRepository> repositoryProvider) {
    return new GetRecommendedGuestAbstractsUseCase_Factory(repositoryProvider);
  }

  public static GetRecommendedGuestAbstractsUseCase newInstance(
      RecommendedAbstractsRepository repository) {
    return new GetRecommendedGuestAbstractsUseCase(repository);
  }
}
