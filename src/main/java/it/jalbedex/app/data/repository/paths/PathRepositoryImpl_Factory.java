/*
 * Builds a PathRepositoryImpl from four dependencies: a PathsApi, an auth-error interceptor, a
 * general error interceptor and a Context. The static create method wraps the four providers. Each
 * get call then reads every provider and hands the values to newInstance, which calls the
 * constructor directly, so this factory never caches a repository.
 */
package it.jalbedex.app.data.repository.paths;

import android.content.Context;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor;
import it.jalbedex.app.data.repository.paths.network.PathsApi;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PathRepositoryImpl_Factory implements Factory<PathRepositoryImpl> {
  private final Provider<PathsApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ApiErrorInterceptor> apiErrorInterceptorProvider;

  private final Provider<Context> contextProvider;

  public PathRepositoryImpl_Factory(Provider<PathsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.apiErrorInterceptorProvider = apiErrorInterceptorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PathRepositoryImpl get() {
    // Providers are read on every call in the constructor's argument order. Whether a provider
    // returns a shared or a fresh object depends on how it was bound, not on this factory.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), apiErrorInterceptorProvider.get(), contextProvider.get());
  }

  public static PathRepositoryImpl_Factory create(Provider<PathsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<Context> contextProvider) {
    return new PathRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, apiErrorInterceptorProvider, contextProvider);
  }

  /**
   * Lets callers build the repository from arguments they already have, without going through
   * providers.
   */
  public static PathRepositoryImpl newInstance(PathsApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, ApiErrorInterceptor apiErrorInterceptor,
      Context context) {
    return new PathRepositoryImpl(api, apiAuthErrorInterceptor, apiErrorInterceptor, context);
  }
}
