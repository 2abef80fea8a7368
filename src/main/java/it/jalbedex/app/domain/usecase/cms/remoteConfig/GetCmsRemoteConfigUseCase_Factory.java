/*
 * Produces a new GetCmsRemoteConfigUseCase each time get() runs, fetching its
 * CmsRemoteConfigRepository from the stored Provider on that call, so the repository's lifetime is
 * decided by the provider, not here; create() builds the factory, and newInstance() accepts a
 * repository directly.
 */
package it.jalbedex.app.domain.usecase.cms.remoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCmsRemoteConfigUseCase_Factory implements Factory<GetCmsRemoteConfigUseCase> {
  private final Provider<CmsRemoteConfigRepository> repositoryProvider;

  public GetCmsRemoteConfigUseCase_Factory(
      Provider<CmsRemoteConfigRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCmsRemoteConfigUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetCmsRemoteConfigUseCase_Factory create(
      Provider<CmsRemoteConfigRepository> repositoryProvider) {
    return new GetCmsRemoteConfigUseCase_Factory(repositoryProvider);
  }

  public static GetCmsRemoteConfigUseCase newInstance(CmsRemoteConfigRepository repository) {
    return new GetCmsRemoteConfigUseCase(repository);
  }
}
