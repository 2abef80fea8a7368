/*
 * Registers EmailViewModel with Hilt's view-model lookup through two Dagger modules.
 */
package it.jalbedex.app.email.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmailViewModel_HiltModules {
  private EmailViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a multibound map of ViewModel, keyed by its fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("it.jalbedex.app.email.data.EmailViewModel")
    public abstract ViewModel binds(EmailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name string to a multibound set. It must stay identical to the map key
     * above, so moving or renaming the class needs both strings updated.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "it.jalbedex.app.email.data.EmailViewModel";
    }
  }
}
