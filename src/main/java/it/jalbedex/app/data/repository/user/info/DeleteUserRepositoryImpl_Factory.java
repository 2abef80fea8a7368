/*
 * Builds DeleteUserRepositoryImpl objects for dependency injection from a UserApi provider and an
 * ApiAuthErrorInterceptor provider. create() only wraps the two providers in a factory. Each get()
 * call then asks both providers for a value, the API first, and hands them to newInstance, which
 * calls the constructor directly.
 */
package it.jalbedex.app.data.repository.user.info;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.user.network.UserApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteUserRepositoryImpl_Factory implements Factory<DeleteUserRepositoryImpl> {
  private final Provider<UserApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  public DeleteUserRepositoryImpl_Factory(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
  }

  @Override
  public DeleteUserRepositoryImpl get() {
    // The providers are read here on every call, not in the constructor, so nothing is fetched
    // until a repository is actually requested.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get());
  }

  public static DeleteUserRepositoryImpl_Factory create(Provider<UserApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    return new DeleteUserRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider);
  }

  public static DeleteUserRepositoryImpl newInstance(UserApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor) {
    return new DeleteUserRepositoryImpl(api, apiAuthErrorInterceptor);
  }
}
