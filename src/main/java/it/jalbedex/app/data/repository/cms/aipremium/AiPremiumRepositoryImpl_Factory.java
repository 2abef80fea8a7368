/*
 * Builds an AiPremiumRepositoryImpl from a CmsApi and an ApiAuthErrorInterceptor. create stores
 * the providers without resolving them, so the dependencies are not obtained until a repository is
 * requested. get() resolves the API provider first and the interceptor second, then calls
 * newInstance, which constructs the repository, so each get() returns a new object.
 */
package it.jalbedex.app.data.repository.cms.aipremium;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.cms.CmsApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AiPremiumRepositoryImpl_Factory implements Factory<AiPremiumRepositoryImpl> {
  private final Provider<CmsApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  public AiPremiumRepositoryImpl_Factory(Provider<CmsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
  }

  @Override
  public AiPremiumRepositoryImpl get() {
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get());
  }

  public static AiPremiumRepositoryImpl_Factory create(Provider<CmsApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    return new AiPremiumRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider);
  }

  // Usable directly with resolved dependencies. Like BookRepositoryImpl_Factory, it pairs an API
  // with only the auth-error interceptor, not with ApiErrorInterceptor.
  public static AiPremiumRepositoryImpl newInstance(CmsApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor) {
    return new AiPremiumRepositoryImpl(api, apiAuthErrorInterceptor);
  }
}
