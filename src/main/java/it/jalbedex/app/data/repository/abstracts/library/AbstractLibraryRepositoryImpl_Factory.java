/*
 * Builds AbstractLibraryRepositoryImpl objects from an AbstractLibraryApi, an
 * ApiAuthErrorInterceptor and a ContentDatabase. create() and the constructor only keep the three
 * providers, and nothing is resolved until get(). get() queries each provider once per call and
 * hands the values to newInstance, so every get() constructs a separate repository.
 */
package it.jalbedex.app.data.repository.abstracts.library;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.abstracts.library.network.AbstractLibraryApi;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AbstractLibraryRepositoryImpl_Factory implements Factory<AbstractLibraryRepositoryImpl> {
  private final Provider<AbstractLibraryApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ContentDatabase> databaseProvider;

  public AbstractLibraryRepositoryImpl_Factory(Provider<AbstractLibraryApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AbstractLibraryRepositoryImpl get() {
    // Values are passed in the order the repository constructor declares them: api, interceptor,
    // database.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static AbstractLibraryRepositoryImpl_Factory create(
      Provider<AbstractLibraryApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    return new AbstractLibraryRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  /**
   * Static path for building a repository when the dependencies are already resolved, skipping the
   * providers.
   */
  public static AbstractLibraryRepositoryImpl newInstance(AbstractLibraryApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, ContentDatabase database) {
    return new AbstractLibraryRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
