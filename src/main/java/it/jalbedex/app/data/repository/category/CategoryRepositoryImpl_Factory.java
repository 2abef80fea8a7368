/*
 * Assembles a CategoryRepositoryImpl from four dependencies: the CategoryApi, an
 * ApiErrorInterceptor, an ApiAuthErrorInterceptor and the ContentDatabase. create and the
 * constructor only keep the providers. get() resolves all four from left to right and passes them
 * to newInstance, which invokes the repository constructor, so a new repository is made on every
 * get() call.
 */
package it.jalbedex.app.data.repository.category;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.database.content.ContentDatabase;
import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor;
import it.jalbedex.app.data.repository.category.network.CategoryApi;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CategoryRepositoryImpl_Factory implements Factory<CategoryRepositoryImpl> {
  // There is one provider per constructor argument, kept in the same order as the newInstance
  // parameters.
  private final Provider<CategoryApi> apiProvider;

  private final Provider<ApiErrorInterceptor> apiErrorInterceptorProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ContentDatabase> databaseProvider;

  public CategoryRepositoryImpl_Factory(Provider<CategoryApi> apiProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.apiErrorInterceptorProvider = apiErrorInterceptorProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryRepositoryImpl get() {
    // Providers are resolved left to right, so the API is obtained before either interceptor and
    // the database last. Each argument lands in the matching newInstance parameter. The two
    // interceptors are distinct types, so swapping them would not compile.
    return newInstance(apiProvider.get(), apiErrorInterceptorProvider.get(), apiAuthErrorInterceptorProvider.get(), databaseProvider.get());
  }

  public static CategoryRepositoryImpl_Factory create(Provider<CategoryApi> apiProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ContentDatabase> databaseProvider) {
    return new CategoryRepositoryImpl_Factory(apiProvider, apiErrorInterceptorProvider, apiAuthErrorInterceptorProvider, databaseProvider);
  }

  public static CategoryRepositoryImpl newInstance(CategoryApi api,
      ApiErrorInterceptor apiErrorInterceptor, ApiAuthErrorInterceptor apiAuthErrorInterceptor,
      ContentDatabase database) {
    return new CategoryRepositoryImpl(api, apiErrorInterceptor, apiAuthErrorInterceptor, database);
  }
}
