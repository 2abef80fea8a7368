/*
 * Registers WebViewModel with Hilt's ViewModel lookup through two Dagger modules that share one
 * class key.
 */
package it.jalbedex.app.web.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to Hilt's key set. The true value carries no meaning; only the presence of
     * the key counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WebViewModel.class)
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
     * Maps the same key to the WebViewModel binding, typed as plain ViewModel so it fits the
     * shared map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WebViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(WebViewModel vm);
  }
}
