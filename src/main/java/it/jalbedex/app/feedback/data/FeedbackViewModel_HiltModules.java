/*
 * Makes FeedbackViewModel available to Hilt through two Dagger modules keyed by the same lazy
 * class key. BindsModule contributes the injected instance to the ViewModel map, and KeyModule
 * contributes true to the key set that lists the view model classes Hilt may create.
 */
package it.jalbedex.app.feedback.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackViewModel_HiltModules {
  private FeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FeedbackViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(FeedbackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is the only one ever returned; what matters to Dagger is that an entry exists
     * under this class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FeedbackViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
