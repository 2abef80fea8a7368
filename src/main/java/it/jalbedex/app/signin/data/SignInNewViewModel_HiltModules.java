/*
 * Registers SignInNewViewModel with Hilt. BindsModule puts the instance into a ViewModel map keyed
 * lazily by its class, and KeyModule adds the same class key to the key set Hilt checks.
 */
package it.jalbedex.app.signin.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignInNewViewModel_HiltModules {
  /**
   * The private constructor blocks instances, because the class only groups the two modules.
   */
  private SignInNewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SignInNewViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SignInNewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignInNewViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters, so the value is always true.
      return true;
    }
  }
}
