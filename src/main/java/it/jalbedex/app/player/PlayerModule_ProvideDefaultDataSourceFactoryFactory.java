/*
 * Supplies a media3 DefaultDataSource.Factory that PlayerModule builds from an Android Context.
 * Every get() resolves the Context Provider again and passes the Context to the static helper.
 */
package it.jalbedex.app.player;

import android.content.Context;

import androidx.media3.datasource.DefaultDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvideDefaultDataSourceFactoryFactory implements Factory<DefaultDataSource.Factory> {
  private final Provider<Context> contextProvider;

  public PlayerModule_ProvideDefaultDataSourceFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultDataSource.Factory get() {
    return provideDefaultDataSourceFactory(contextProvider.get());
  }

  public static PlayerModule_ProvideDefaultDataSourceFactoryFactory create(
      Provider<Context> contextProvider) {
    return new PlayerModule_ProvideDefaultDataSourceFactoryFactory(contextProvider);
  }

  public static DefaultDataSource.Factory provideDefaultDataSourceFactory(Context context) {
    // checkNotNullFromProvides throws when PlayerModule returns null, so callers never receive a
    // null factory.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideDefaultDataSourceFactory(context));
  }
}
