/*
 * Registers SignUpSocialViewModel with Hilt through two Dagger modules that share one lazy class
 * key: BindsModule puts the view model into the ViewModel map, and KeyModule puts a matching entry
 * into the key-set map.
 */
package it.jalbedex.app.signupsocial.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignUpSocialViewModel_HiltModules {
  private SignUpSocialViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignUpSocialViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SignUpSocialViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignUpSocialViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry is identified by its class key, not by this value.
      return true;
    }
  }
}
