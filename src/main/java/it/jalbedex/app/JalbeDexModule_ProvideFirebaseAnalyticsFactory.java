/*
 * Produces FirebaseAnalytics from an application Context. get resolves the Context provider on
 * each call and hands the Context to the static provideFirebaseAnalytics, which forwards it to the
 * JalbeDexModule singleton.
 */
package it.jalbedex.app;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JalbeDexModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> applicationProvider;

  public JalbeDexModule_ProvideFirebaseAnalyticsFactory(Provider<Context> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(applicationProvider.get());
  }

  public static JalbeDexModule_ProvideFirebaseAnalyticsFactory create(
      Provider<Context> applicationProvider) {
    return new JalbeDexModule_ProvideFirebaseAnalyticsFactory(applicationProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so this method never
   * returns null.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(Context application) {
    return Preconditions.checkNotNullFromProvides(JalbeDexModule.INSTANCE.provideFirebaseAnalytics(application));
  }
}
