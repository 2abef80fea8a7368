/*
 * Builds SkillRepositoryImpl for Dagger from the skill API, an auth error interceptor, a general
 * error interceptor, SharedPreferences and a Context. The constructor only stores the five
 * providers; get reads each one and passes the values to newInstance, which is the only call to
 * the repository constructor. A new factory comes from each create call.
 */
package it.jalbedex.app.data.repository.skill;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import it.jalbedex.app.data.datasource.network.interceptor.ApiAuthErrorInterceptor;
import it.jalbedex.app.data.datasource.network.interceptor.ApiErrorInterceptor;
import it.jalbedex.app.data.repository.skill.network.SkillApi;

import javax.inject.Provider;

public final class SkillRepositoryImpl_Factory implements Factory<SkillRepositoryImpl> {
  private final Provider<SkillApi> apiProvider;

  private final Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider;

  private final Provider<ApiErrorInterceptor> apiErrorInterceptorProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  public SkillRepositoryImpl_Factory(Provider<SkillApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.apiAuthErrorInterceptorProvider = apiAuthErrorInterceptorProvider;
    this.apiErrorInterceptorProvider = apiErrorInterceptorProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SkillRepositoryImpl get() {
    // Values are fetched in constructor parameter order; the two interceptor providers have
    // distinct types, so the compiler rejects swapping them.
    return newInstance(apiProvider.get(), apiAuthErrorInterceptorProvider.get(), apiErrorInterceptorProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static SkillRepositoryImpl_Factory create(Provider<SkillApi> apiProvider,
      Provider<ApiAuthErrorInterceptor> apiAuthErrorInterceptorProvider,
      Provider<ApiErrorInterceptor> apiErrorInterceptorProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Context> contextProvider) {
    return new SkillRepositoryImpl_Factory(apiProvider, apiAuthErrorInterceptorProvider, apiErrorInterceptorProvider, prefsProvider, contextProvider);
  }

  /**
   * Usable without Dagger when all five dependencies are already at hand; it performs no null
   * checks.
   */
  public static SkillRepositoryImpl newInstance(SkillApi api,
      ApiAuthErrorInterceptor apiAuthErrorInterceptor, ApiErrorInterceptor apiErrorInterceptor,
      SharedPreferences prefs, Context context) {
    return new SkillRepositoryImpl(api, apiAuthErrorInterceptor, apiErrorInterceptor, prefs, context);
  }
}
