/*
 * Builds a BookRepositoryImpl from a BookApi and an ApiAuthErrorInterceptor. create and the
 * constructor only store the two providers. Each get() resolves both providers and hands them to
 * newInstance, so every call yields a fresh repository.
 */
package it.jalbedex.app.data.repository.book;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.book.network.BookApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookRepositoryImpl_Factory implements Factory<BookRepositoryImpl> {
  private final Provider<BookApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  public BookRepositoryImpl_Factory(Provider<BookApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
  }

  @Override
  public BookRepositoryImpl get() {
    // Providers are resolved left to right, the API before the interceptor, matching the
    // constructor's parameter order. Whether repositories share these objects depends on how the
    // providers are bound, not on this factory.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get());
  }

  public static BookRepositoryImpl_Factory create(Provider<BookApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    return new BookRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider);
  }

  public static BookRepositoryImpl newInstance(BookApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor) {
    return new BookRepositoryImpl(api, apiAuthErrorInterceptor);
  }
}
