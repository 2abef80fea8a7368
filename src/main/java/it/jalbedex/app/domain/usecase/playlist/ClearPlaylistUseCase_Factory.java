/*
 * Builds ClearPlaylistUseCase objects for Dagger. Each one wraps the SharedPreferences instance
 * that prefsProvider returns when get is called.
 */
package it.jalbedex.app.domain.usecase.playlist;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearPlaylistUseCase_Factory implements Factory<ClearPlaylistUseCase> {
  private final Provider<SharedPreferences> prefsProvider;

  public ClearPlaylistUseCase_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ClearPlaylistUseCase get() {
    // A new use case is created per call. The preferences object is fetched from the provider at
    // that moment, not when the factory is built.
    return newInstance(prefsProvider.get());
  }

  public static ClearPlaylistUseCase_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new ClearPlaylistUseCase_Factory(prefsProvider);
  }

  public static ClearPlaylistUseCase newInstance(SharedPreferences prefs) {
    return new ClearPlaylistUseCase(prefs);
  }
}
