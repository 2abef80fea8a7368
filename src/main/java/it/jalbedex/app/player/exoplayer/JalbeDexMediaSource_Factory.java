/*
 * Supplies JalbeDexMediaSource objects through Dagger's Factory interface: get() pulls a
 * DefaultDataSource.Factory from the held provider and hands it to newInstance, which passes it to
 * the constructor.
 */
package it.jalbedex.app.player.exoplayer;

import androidx.media3.datasource.DefaultDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a JalbeDexMediaSource from a DefaultDataSource.Factory. Nothing is cached here, so each
 * get() returns a new source.
 */
public final class JalbeDexMediaSource_Factory implements Factory<JalbeDexMediaSource> {
  /**
   * The provider is asked again on every get(), so whether sources share one data-source factory
   * depends on how that provider is bound.
   */
  private final Provider<DefaultDataSource.Factory> defaultDataSourceFactoryProvider;

  public JalbeDexMediaSource_Factory(
      Provider<DefaultDataSource.Factory> defaultDataSourceFactoryProvider) {
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
  }

  @Override
  public JalbeDexMediaSource get() {
    return newInstance(defaultDataSourceFactoryProvider.get());
  }

  public static JalbeDexMediaSource_Factory create(
      Provider<DefaultDataSource.Factory> defaultDataSourceFactoryProvider) {
    return new JalbeDexMediaSource_Factory(defaultDataSourceFactoryProvider);
  }

  /**
   * Static, so a caller that already holds a factory can build a source without going through a
   * Provider.
   */
  public static JalbeDexMediaSource newInstance(DefaultDataSource.Factory defaultDataSourceFactory) {
    return new JalbeDexMediaSource(defaultDataSourceFactory);
  }
}
