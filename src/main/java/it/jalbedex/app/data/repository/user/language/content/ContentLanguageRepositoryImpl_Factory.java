/*
 * Builds ContentLanguageRepositoryImpl objects for dependency injection from providers of UserApi,
 * ApiAuthErrorInterceptor and AppDatabase. The factory keeps only the providers. Each get() call
 * resolves all three, in that order, and forwards them to newInstance, which calls the constructor
 * and returns a new repository.
 */
package it.jalbedex.app.data.repository.user.language.content;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.user.network.UserApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentLanguageRepositoryImpl_Factory implements Factory<ContentLanguageRepositoryImpl> {
  private final Provider<UserApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<AppDatabase> databaseProvider;

  public ContentLanguageRepositoryImpl_Factory(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContentLanguageRepositoryImpl get() {
    // Values are fetched from the providers on each call, so whether this repository shares its
    // API, interceptor or database with other objects depends on how those providers are bound.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static ContentLanguageRepositoryImpl_Factory create(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<AppDatabase> databaseProvider) {
    return new ContentLanguageRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  // Usable without a factory instance when the three dependencies are already at hand.
  public static ContentLanguageRepositoryImpl newInstance(UserApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, AppDatabase database) {
    return new ContentLanguageRepositoryImpl(api, apiAuthErrorInterceptor, database);
  }
}
