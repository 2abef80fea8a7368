/*
 * Dagger factory for NewAnalyticsNetworkDataSource. It resolves the NewAnalyticsApi and the
 * ApiAuthErrorInterceptor from their providers on each get and passes both to the data source
 * constructor. Together with AnalyticsModule_ProvideNewApiFactory and
 * NewAnalyticsRepositoryImpl_Factory, it forms the chain that wires the analytics API into the
 * repository.
 */
package it.jalbedex.app.data.repository.analytics.network;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;

import javax.inject.Provider;

public final class NewAnalyticsNetworkDataSource_Factory implements Factory<NewAnalyticsNetworkDataSource> {
  private final Provider<NewAnalyticsApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  public NewAnalyticsNetworkDataSource_Factory(Provider<NewAnalyticsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
  }

  @Override
  public NewAnalyticsNetworkDataSource get() {
    // The API is resolved before the interceptor, following the constructor's parameter order.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get());
  }

  public static NewAnalyticsNetworkDataSource_Factory create(
      Provider<NewAnalyticsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    return new NewAnalyticsNetworkDataSource_Factory(apiProvider, apiAuthErrorInterceptorProvider);
  }

  /**
   * Used by get and available to callers that already hold both dependencies and want to skip the
   * providers.
   */
  public static NewAnalyticsNetworkDataSource newInstance(NewAnalyticsApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor) {
    return new NewAnalyticsNetworkDataSource(api, apiAuthErrorInterceptor);
  }
}
