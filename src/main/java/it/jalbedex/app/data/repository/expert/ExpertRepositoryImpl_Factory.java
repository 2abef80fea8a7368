/*
 * Assembles ExpertRepositoryImpl objects from an ExpertApi and an ApiAuthErrorInterceptor.
 * create() wraps the two providers. Each get() call then reads both providers and passes the
 * values through newInstance to the constructor. Every get() yields a distinct repository; whether
 * the API and interceptor are shared between repositories depends only on how their own providers
 * behave.
 */
package it.jalbedex.app.data.repository.expert;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.expert.network.ExpertApi;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ExpertRepositoryImpl_Factory implements Factory<ExpertRepositoryImpl> {
  private final Provider<ExpertApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> authErrorInterceptorProvider;

  public ExpertRepositoryImpl_Factory(Provider<ExpertApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> authErrorInterceptorProvider) {
    this.apiProvider = apiProvider;
    this.authErrorInterceptorProvider = authErrorInterceptorProvider;
  }

  @Override
  public ExpertRepositoryImpl get() {
    return newInstance(apiProvider.get(), authErrorInterceptorProvider.get());
  }

  public static ExpertRepositoryImpl_Factory create(Provider<ExpertApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> authErrorInterceptorProvider) {
    return new ExpertRepositoryImpl_Factory(apiProvider, authErrorInterceptorProvider);
  }

  /**
   * This is the single place where the constructor is called. It is static, so code holding
   * ready-made dependencies can build a repository without providers.
   */
  public static ExpertRepositoryImpl newInstance(ExpertApi api,
      ApiAuthErrorInterceptor authErrorInterceptor) {
    return new ExpertRepositoryImpl(api, authErrorInterceptor);
  }
}
