/*
 * Supplies GetDeepLinkUseCase objects to Dagger: each get() asks the stored provider for a
 * DeepLinkRepository and passes it to newInstance, which runs the constructor, so every call
 * yields a new use case. create() wraps a provider in a factory, and newInstance can be called
 * without providers.
 */
package it.jalbedex.app.domain.usecase.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeepLinkUseCase_Factory implements Factory<GetDeepLinkUseCase> {
  private final Provider<DeepLinkRepository> repositoryProvider;

  public GetDeepLinkUseCase_Factory(Provider<DeepLinkRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeepLinkUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetDeepLinkUseCase_Factory create(
      Provider<DeepLinkRepository> repositoryProvider) {
    return new GetDeepLinkUseCase_Factory(repositoryProvider);
  }

  public static GetDeepLinkUseCase newInstance(DeepLinkRepository repository) {
    return new GetDeepLinkUseCase(repository);
  }
}
