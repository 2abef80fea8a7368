/*
 * Builds AbTestDataSource instances for Dagger from four providers: the network API, an API error
 * interceptor, the Room app database and the user-token use case. Every get() call asks each
 * provider for a value and passes the four to newInstance in constructor order, so whether
 * instances are shared depends on the providers handed to create, not on this class.
 */
package it.jalbedex.app.data.repository.abtest.datasource;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.app.AppRoomDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor;
import it.jalbedex.app.data.repository.abtest.network.AbTestApi;
import it.jalbedex.app.domain.usecase.user.token.GetUserTokenUseCase;

import javax.inject.Provider;

public final class AbTestDataSource_Factory implements Factory<AbTestDataSource> {
  private final Provider<AbTestApi> apiProvider;

  private final Provider<ApiErrorInterceptor> apiErrorInterceptorProvider;

  private final Provider<AppRoomDatabase> databaseProvider;

  private final Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider;

  public AbTestDataSource_Factory(Provider<AbTestApi> apiProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<AppRoomDatabase> databaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    this.apiProvider = apiProvider;
    this.apiErrorInterceptorProvider = apiErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
    this.getUserTokenUseCaseProvider = getUserTokenUseCaseProvider;
  }

  @Override
  public AbTestDataSource get() {
    // Provider values are resolved at call time, not at construction, so each dependency is looked
    // up only when a data source is actually requested.
    return newInstance(apiProvider.get(), apiErrorInterceptorProvider.get(), databaseProvider.get(), getUserTokenUseCaseProvider.get());
  }

  public static AbTestDataSource_Factory create(Provider<AbTestApi> apiProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<AppRoomDatabase> databaseProvider,
      Provider<GetUserTokenUseCase> getUserTokenUseCaseProvider) {
    return new AbTestDataSource_Factory(apiProvider, apiErrorInterceptorProvider, databaseProvider, getUserTokenUseCaseProvider);
  }

  /**
   * Builds the data source directly from already-resolved dependencies, bypassing the providers;
   * the argument order must match the AbTestDataSource constructor.
   */
  public static AbTestDataSource newInstance(AbTestApi api, ApiErrorInterceptor apiErrorInterceptor,
      AppRoomDatabase database, GetUserTokenUseCase getUserTokenUseCase) {
    return new AbTestDataSource(api, apiErrorInterceptor, database, getUserTokenUseCase);
  }
}
