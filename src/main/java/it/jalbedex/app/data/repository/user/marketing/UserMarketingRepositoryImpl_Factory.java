/*
 * Builds UserMarketingRepositoryImpl instances for Dagger from three providers: a UserApi, an
 * ApiAuthErrorInterceptor and an AppDatabase. The constructor only stores the providers. Each
 * get() call pulls a value from every provider and passes them to newInstance, so whether those
 * dependencies are shared depends on how the providers themselves are scoped. create wraps the
 * providers without resolving any of them.
 */
package it.jalbedex.app.data.repository.user.marketing;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.user.network.UserApi;

import javax.inject.Provider;

public final class UserMarketingRepositoryImpl_Factory implements Factory<UserMarketingRepositoryImpl> {
  private final Provider<UserApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<AppDatabase> databaseProvider;

  public UserMarketingRepositoryImpl_Factory(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserMarketingRepositoryImpl get() {
    // Providers are resolved here rather than in the constructor, so the factory can be built
    // before the API, interceptor or database objects exist.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static UserMarketingRepositoryImpl_Factory create(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    return new UserMarketingRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  public static UserMarketingRepositoryImpl newInstance(UserApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, AppDatabase database) {
    return new UserMarketingRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
