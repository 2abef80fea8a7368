/*
 * Builds UserRepositoryImpl objects for dependency injection from three providers: UserApi,
 * ApiAuthErrorInterceptor and AppDatabase. The factory only stores the providers. Each get() call
 * fetches one value from each provider, in that order, and passes them to newInstance, which calls
 * the constructor. Every call therefore yields a new repository, even when the providers hand back
 * shared objects.
 */
package it.jalbedex.app.data.repository.user.info;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.user.network.UserApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<AppDatabase> databaseProvider;

  // The three parameters all have different types, so passing the providers in the wrong order
  // fails to compile rather than silently wiring the wrong dependency.
  public UserRepositoryImpl_Factory(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    return new UserRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  public static UserRepositoryImpl newInstance(UserApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, AppDatabase database) {
    return new UserRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
