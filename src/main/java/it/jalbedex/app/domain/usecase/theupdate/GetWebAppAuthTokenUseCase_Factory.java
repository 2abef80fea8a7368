/*
 * Builds GetWebAppAuthTokenUseCase objects from a single TheUpdateRepository provider. create()
 * only stores the provider, and each get() resolves it and constructs a new use case through
 * newInstance().
 */
package it.jalbedex.app.domain.usecase.theupdate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWebAppAuthTokenUseCase_Factory implements Factory<GetWebAppAuthTokenUseCase> {
  private final Provider<TheUpdateRepository> repositoryProvider;

  public GetWebAppAuthTokenUseCase_Factory(Provider<TheUpdateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetWebAppAuthTokenUseCase get() {
    // The repository provider is queried anew on every call, so repository sharing depends on that
    // provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetWebAppAuthTokenUseCase_Factory create(
      Provider<TheUpdateRepository> repositoryProvider) {
    return new GetWebAppAuthTokenUseCase_Factory(repositoryProvider);
  }

  public static GetWebAppAuthTokenUseCase newInstance(TheUpdateRepository repository) {
    return new GetWebAppAuthTokenUseCase(repository);
  }
}
