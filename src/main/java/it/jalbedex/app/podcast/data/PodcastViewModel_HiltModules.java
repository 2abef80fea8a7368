package it.jalbedex.app.podcast.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers PodcastViewModel with Hilt's view model maps. BindsModule places the view model
 * binding in the HiltViewModelMap under its class key, and KeyModule records that same class key
 * in the key-set map.
 */
public final class PodcastViewModel_HiltModules {
  private PodcastViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body because Dagger implements the binding, exposing the PodcastViewModel from its
     * factory as a ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PodcastViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PodcastViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PodcastViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
