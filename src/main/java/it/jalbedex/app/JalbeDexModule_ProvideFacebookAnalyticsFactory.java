/*
 * Produces the Facebook AppEventsLogger for the dependency graph from an application Context. get
 * pulls the Context from its provider and passes it to the static provideFacebookAnalytics. That
 * method delegates to the JalbeDexModule singleton and passes the result through
 * checkNotNullFromProvides, which throws instead of letting null through.
 */
package it.jalbedex.app;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JalbeDexModule_ProvideFacebookAnalyticsFactory implements Factory<AppEventsLogger> {
  private final Provider<Context> applicationProvider;

  public JalbeDexModule_ProvideFacebookAnalyticsFactory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppEventsLogger get() {
    return provideFacebookAnalytics(applicationProvider.get());
  }

  public static JalbeDexModule_ProvideFacebookAnalyticsFactory create(
      Provider<Context> applicationProvider) {
    return new JalbeDexModule_ProvideFacebookAnalyticsFactory(applicationProvider);
  }

  public static AppEventsLogger provideFacebookAnalytics(Context application) {
    return Preconditions.checkNotNullFromProvides(JalbeDexModule.INSTANCE.provideFacebookAnalytics(application));
  }
}
