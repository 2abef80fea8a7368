/*
 * Builds BindAbTestToVisitorIdUseCase for Dagger from providers of the visitor repository, the
 * user-token use case and the visitor use case. create stores the providers, and get resolves all
 * three and passes them to newInstance. newInstance constructs the concrete class directly rather
 * than an Impl. No dependency is looked up until get is called.
 */
package it.jalbedex.app.domain.usecase.abtest.visitor;

import dagger.internal.Factory;

import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;
import it.jalbedex.app.domain.usecase.visitor.GetVisitorUseCase;

import javax.inject.Provider;

public final class BindAbTestToVisitorIdUseCase_Factory implements Factory<BindAbTestToVisitorIdUseCase> {
  private final Provider<AbTestVisitorRepository> repositoryProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  private final Provider<GetVisitorUseCase> getVisitorUseCaseProvider;

  public BindAbTestToVisitorIdUseCase_Factory(Provider<AbTestVisitorRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetVisitorUseCase> getVisitorUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
    this.getVisitorUseCaseProvider = getVisitorUseCaseProvider;
  }

  @Override
  public BindAbTestToVisitorIdUseCase get() {
    // Providers are read in constructor-parameter order: repository, then token, then visitor.
    // Each call builds a new use case.
    return newInstance(repositoryProvider.get(), getUserTokenUseCaseProvider.get(), getVisitorUseCaseProvider.get());
  }

  public static BindAbTestToVisitorIdUseCase_Factory create(
      Provider<AbTestVisitorRepository> repositoryProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider,
      Provider<GetVisitorUseCase> getVisitorUseCaseProvider) {
    return new BindAbTestToVisitorIdUseCase_Factory(repositoryProvider, getUserTokenUseCaseProvider, getVisitorUseCaseProvider);
  }

  /**
   * Static entry point that takes already-built objects and bypasses the providers.
   */
  public static BindAbTestToVisitorIdUseCase newInstance(AbTestVisitorRepository repository,
      GetUserTokenUseCase getUserTokenUseCase, GetVisitorUseCase getVisitorUseCase) {
    return new BindAbTestToVisitorIdUseCase(repository, getUserTokenUseCase, getVisitorUseCase);
  }
}
