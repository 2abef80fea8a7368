/*
 * Registers SkillModuleViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance binding into the HiltViewModelMap map, and KeyModule adds a marker
 * to the matching key set. Both use the same class key.
 */
package it.jalbedex.app.skillmodule.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SkillModuleViewModel_HiltModules {
  private SkillModuleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SkillModuleViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SkillModuleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SkillModuleViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean only marks presence: the class key alone records that this view model is
      // registered.
      return true;
    }
  }
}
