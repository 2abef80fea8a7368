/*
 * Builds a `PromotedAbstractRepositoryImpl` for Dagger from three dependencies: the
 * promoted-abstract API, the auth-error interceptor and the content database. `create` wraps the
 * providers. `get` then resolves each provider at call time and passes the values to
 * `newInstance`, which calls the constructor directly. Because nothing here caches the result,
 * whether one repository is shared depends on how the surrounding component scopes this factory.
 */
package it.jalbedex.app.data.repository.abstracts.promoted;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.abstracts.promoted.network.PromotedAbstractApi;

import javax.inject.Provider;

public final class PromotedAbstractRepositoryImpl_Factory implements Factory<PromotedAbstractRepositoryImpl> {
  /**
   * Each provider is kept rather than resolved in the constructor, so a dependency is only created
   * when `get` is called.
   */
  private final Provider<PromotedAbstractApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ContentDatabase> databaseProvider;

  public PromotedAbstractRepositoryImpl_Factory(Provider<PromotedAbstractApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PromotedAbstractRepositoryImpl get() {
    // The providers are resolved left to right (API, interceptor, database), matching the
    // constructor's parameter order. Each call builds a new repository.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  /**
   * A static entry point that only wraps the given providers; nothing is resolved until `get` is
   * called.
   */
  public static PromotedAbstractRepositoryImpl_Factory create(
      Provider<PromotedAbstractApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    return new PromotedAbstractRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  /**
   * The constructor is called with the values exactly as passed, and this path makes no null check
   * on them.
   */
  public static PromotedAbstractRepositoryImpl newInstance(PromotedAbstractApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, ContentDatabase database) {
    return new PromotedAbstractRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
