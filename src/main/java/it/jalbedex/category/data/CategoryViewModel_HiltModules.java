/*
 * Registers CategoryViewModel with Hilt's ViewModel lookup through two Dagger modules sharing one
 * class key.
 */
package it.jalbedex.category.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoryViewModel_HiltModules {
  private CategoryViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds CategoryViewModel to Hilt's key set. The true value is ignored; the entry's presence
     * marks the class as injectable.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CategoryViewModel.class)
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
     * Maps that same key to the CategoryViewModel binding, exposed as ViewModel so it fits Hilt's
     * shared map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CategoryViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(CategoryViewModel vm);
  }
}
