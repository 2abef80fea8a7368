/*
 * Produces MatchAbTestToVisitorIdUseCase objects for Dagger by combining an
 * AbTestVisitorRepository with the GetUserTokenUseCase and GetVisitorUseCase dependencies. The
 * three providers are held from construction; get resolves them in field order and hands the
 * results to newInstance, which is where the use case constructor is called.
 */
package it.jalbedex.app.domain.usecase.abtest.visitor;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase;

import javax.inject.Provider;

public final class MatchAbTestToVisitorIdUseCase_Factory implements Factory<MatchAbTestToVisitorIdUseCase> {
  private final Provider<AbTestVisitorRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetVisitorUseCase> getVisitorUseCaseProvider;

  public MatchAbTestToVisitorIdUseCase_Factory(
      Provider<AbTestVisitorRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetVisitorUseCase> getVisitorUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getVisitorUseCaseProvider = getVisitorUseCaseProvider;
  }

  @Override
  public MatchAbTestToVisitorIdUseCase get() {
    // Each get call resolves all three providers afresh and builds a new use case, so nothing is
    // shared between calls here except what the providers themselves may cache.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getVisitorUseCaseProvider.get());
  }

  public static MatchAbTestToVisitorIdUseCase_Factory create(
      Provider<AbTestVisitorRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetVisitorUseCase> getVisitorUseCaseProvider) {
    return new MatchAbTestToVisitorIdUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getVisitorUseCaseProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the use case without providers;
   * the parameter order follows the constructor.
   */
  public static MatchAbTestToVisitorIdUseCase newInstance(AbTestVisitorRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetVisitorUseCase getVisitorUseCase) {
    return new MatchAbTestToVisitorIdUseCase(repository, getUserTokenUseCase, getVisitorUseCase);
  }
}
