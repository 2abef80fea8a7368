/*
 * Supplies the PlayerServiceConnection that PlayerModule builds from a Context and a
 * JalbeDexMediaSource. The static helper can also be called directly when both values are already
 * at hand.
 */
package it.jalbedex.app.player;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.player.exoplayer.JalbeDexMediaSource;

import javax.inject.Provider;

/**
 * Each get() resolves both the Context and the JalbeDexMediaSource, then passes them to
 * PlayerModule. Whether a single PlayerServiceConnection is shared depends on how that binding is
 * scoped.
 */
public final class PlayerModule_ProvideMediaPlayerServiceConnectionFactory implements Factory<PlayerServiceConnection> {
  /**
   * Both Provider fields stay unused until get(), so building this factory creates no media source
   * and opens no connection.
   */
  private final Provider<Context> contextProvider;

  private final Provider<JalbeDexMediaSource> mediaSourceProvider;

  public PlayerModule_ProvideMediaPlayerServiceConnectionFactory(
      Provider<Context> contextProvider, Provider<JalbeDexMediaSource> mediaSourceProvider) {
    this.contextProvider = contextProvider;
    this.mediaSourceProvider = mediaSourceProvider;
  }

  @Override
  public PlayerServiceConnection get() {
    return provideMediaPlayerServiceConnection(contextProvider.get(), mediaSourceProvider.get());
  }

  /**
   * Does the same as the constructor; the Provider order matches it: Context first, then the media
   * source.
   */
  public static PlayerModule_ProvideMediaPlayerServiceConnectionFactory create(
      Provider<Context> contextProvider, Provider<JalbeDexMediaSource> mediaSourceProvider) {
    return new PlayerModule_ProvideMediaPlayerServiceConnectionFactory(contextProvider, mediaSourceProvider);
  }

  public static PlayerServiceConnection provideMediaPlayerServiceConnection(Context context,
      JalbeDexMediaSource mediaSource) {
    // A null PlayerServiceConnection from PlayerModule becomes an exception here instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideMediaPlayerServiceConnection(context, mediaSource));
  }
}
