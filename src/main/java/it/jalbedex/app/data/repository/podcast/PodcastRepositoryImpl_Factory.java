/*
 * Builds a PodcastRepositoryImpl from a PodcastApi, an auth-error interceptor and the
 * ContentDatabase. The static create method wraps the three providers. Each get call reads all
 * three and passes them to newInstance, which calls the constructor directly, and the factory
 * keeps no instance of its own.
 */
package it.jalbedex.app.data.repository.podcast;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.podcast.network.PodcastApi;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PodcastRepositoryImpl_Factory implements Factory<PodcastRepositoryImpl> {
  private final Provider<PodcastApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ContentDatabase> databaseProvider;

  public PodcastRepositoryImpl_Factory(Provider<PodcastApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodcastRepositoryImpl get() {
    // Each call reads every provider again, so whether the database or the interceptor is shared
    // between repositories depends on how those providers were bound.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static PodcastRepositoryImpl_Factory create(Provider<PodcastApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    return new PodcastRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  /**
   * Takes already-built arguments, so code can construct the repository without providers.
   */
  public static PodcastRepositoryImpl newInstance(PodcastApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, ContentDatabase database) {
    return new PodcastRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
