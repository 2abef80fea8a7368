/*
 * Builds FeedbackRepositoryImpl objects from a FeedbacksApi and an ApiAuthErrorInterceptor.
 * create() stores the two providers, get() pulls one value from each on every call, and
 * newInstance passes them to the constructor in that order. No instance is cached, so two get()
 * calls give two separate repositories. Any sharing of the API or interceptor comes from their
 * providers.
 */
package it.jalbedex.app.data.repository.feedbacks;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.repository.feedbacks.network.FeedbacksApi;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class FeedbackRepositoryImpl_Factory implements Factory<FeedbackRepositoryImpl> {
  private final Provider<FeedbacksApi> feedbacksApiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  public FeedbackRepositoryImpl_Factory(Provider<FeedbacksApi> feedbacksApiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    this.feedbacksApiProvider = feedbacksApiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
  }

  @Override
  public FeedbackRepositoryImpl get() {
    // Java evaluates arguments left to right, so the feedbacks API provider is queried before the
    // interceptor provider.
    return newInstance(feedbacksApiProvider.get(), apiAuthErrorInterceptorProvider.get());
  }

  public static FeedbackRepositoryImpl_Factory create(
      Provider<FeedbacksApi> feedbacksApiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider) {
    return new FeedbackRepositoryImpl_Factory(feedbacksApiProvider, apiAuthErrorInterceptorProvider);
  }

  public static FeedbackRepositoryImpl newInstance(FeedbacksApi feedbacksApi,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor) {
    return new FeedbackRepositoryImpl(feedbacksApi, apiAuthErrorInterceptor);
  }
}
