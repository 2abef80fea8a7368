/*
 * Registers AiChatViewModel with Hilt's view model lookup through two Dagger modules keyed by the
 * same class: KeyModule puts the class into the key set Hilt consults, and BindsModule maps that
 * same key to the view model bound as a ViewModel.
 */
package it.jalbedex.app.aichat.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AiChatViewModel_HiltModules {
  private AiChatViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AiChatViewModel.class)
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
     * Needs no body, since Dagger builds the binding from the AiChatViewModel parameter.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AiChatViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(AiChatViewModel vm);
  }
}
