/*
 * Builds CommunicationLanguageRepositoryImpl objects for dependency injection, combining a
 * UserApi, an ApiAuthErrorInterceptor and an AppDatabase. create() wraps the three providers in a
 * factory. get() then pulls one value from each provider on every call and passes them to
 * newInstance, which invokes the constructor, so each call returns a separate repository.
 */
package it.jalbedex.app.data.repository.user.language.communication;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.user.network.UserApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommunicationLanguageRepositoryImpl_Factory implements Factory<CommunicationLanguageRepositoryImpl> {
  // The fields hold providers rather than resolved values, so the API, interceptor and database
  // are looked up only when get() runs.
  private final Provider<UserApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<AppDatabase> databaseProvider;

  public CommunicationLanguageRepositoryImpl_Factory(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CommunicationLanguageRepositoryImpl get() {
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static CommunicationLanguageRepositoryImpl_Factory create(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    return new CommunicationLanguageRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  // This static entry point bypasses the providers. Callers that supply values directly must pass
  // them in constructor order: API, interceptor, database.
  public static CommunicationLanguageRepositoryImpl newInstance(UserApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, AppDatabase database) {
    return new CommunicationLanguageRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
