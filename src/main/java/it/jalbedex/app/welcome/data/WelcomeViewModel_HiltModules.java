/*
 * Registers WelcomeViewModel with Hilt's ViewModel lookup through two Dagger modules keyed by the
 * same class.
 */
package it.jalbedex.app.welcome.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts WelcomeViewModel into Hilt's key set. The returned true is a placeholder; only the key
     * matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WelcomeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the key to the WelcomeViewModel instance, seen as ViewModel, so Hilt can build it by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WelcomeViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(WelcomeViewModel vm);
  }
}
