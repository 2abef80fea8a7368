/*
 * Dagger factory for NewAnalyticsRepositoryImpl, which receives four analytics data sources: a
 * network source and three others for separate analytics services. The factory stores one provider
 * for each, and each get call resolves all four and forwards them to the repository constructor
 * through newInstance. The static create method builds the factory from providers, and newInstance
 * builds the repository from already-resolved sources.
 */
package it.jalbedex.app.data.repository.analytics;

import dagger.internal.Factory;

import it.jalbedex.app.data.repository.analytics.facebook.AnalyticsFacebookDataSource;
import it.jalbedex.app.data.repository.analytics.firebase.AnalyticsFirebaseDataSource;
import it.jalbedex.app.data.repository.analytics.intercom.AnalyticsIntercomDataSource;
import it.jalbedex.app.data.repository.analytics.network.NewAnalyticsNetworkDataSource;

import javax.inject.Provider;

public final class NewAnalyticsRepositoryImpl_Factory implements Factory<NewAnalyticsRepositoryImpl> {
  /**
   * Each field holds a provider rather than an instance, so a data source is obtained only when
   * get runs and can differ between calls.
   */
  private final Provider<NewAnalyticsNetworkDataSource> newNetworkDataSourceProvider;

  private final Provider<AnalyticsIntercomDataSource> intercomDataSourceProvider;

  private final Provider<AnalyticsFirebaseDataSource> firebaseDataSourceProvider;

  private final Provider<AnalyticsFacebookDataSource> facebookDataSourceProvider;

  public NewAnalyticsRepositoryImpl_Factory(
      Provider<NewAnalyticsNetworkDataSource> newNetworkDataSourceProvider,
      Provider<AnalyticsIntercomDataSource> intercomDataSourceProvider,
      Provider<AnalyticsFirebaseDataSource> firebaseDataSourceProvider,
      Provider<AnalyticsFacebookDataSource> facebookDataSourceProvider) {
    this.newNetworkDataSourceProvider = newNetworkDataSourceProvider;
    this.intercomDataSourceProvider = intercomDataSourceProvider;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
    this.facebookDataSourceProvider = facebookDataSourceProvider;
  }

  @Override
  public NewAnalyticsRepositoryImpl get() {
    // All four sources are resolved on every get, in the order network, Intercom, Firebase,
    // Facebook, which must match newInstance and the repository constructor.
    return newInstance(newNetworkDataSourceProvider.get(), intercomDataSourceProvider.get(), firebaseDataSourceProvider.get(), facebookDataSourceProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a factory without resolving any of them
   * yet.
   */
  public static NewAnalyticsRepositoryImpl_Factory create(
      Provider<NewAnalyticsNetworkDataSource> newNetworkDataSourceProvider,
      Provider<AnalyticsIntercomDataSource> intercomDataSourceProvider,
      Provider<AnalyticsFirebaseDataSource> firebaseDataSourceProvider,
      Provider<AnalyticsFacebookDataSource> facebookDataSourceProvider) {
    return new NewAnalyticsRepositoryImpl_Factory(newNetworkDataSourceProvider, intercomDataSourceProvider, firebaseDataSourceProvider, facebookDataSourceProvider);
  }

  /**
   * Builds the repository directly from resolved sources; the argument order must stay aligned
   * with NewAnalyticsRepositoryImpl's constructor.
   */
  public static NewAnalyticsRepositoryImpl newInstance(
      NewAnalyticsNetworkDataSource newNetworkDataSource,
      AnalyticsIntercomDataSource intercomDataSource,
      AnalyticsFirebaseDataSource firebaseDataSource,
      AnalyticsFacebookDataSource facebookDataSource) {
    return new NewAnalyticsRepositoryImpl(newNetworkDataSource, intercomDataSource, firebaseDataSource, facebookDataSource);
  }
}
