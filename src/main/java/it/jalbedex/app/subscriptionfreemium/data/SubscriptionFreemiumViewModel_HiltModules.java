/*
 * Registers SubscriptionFreemiumViewModel in two matching parts. KeyModule contributes its fully
 * qualified class name to a set of strings, and BindsModule inserts the view model into a
 * ViewModel map under that same string.
 */
package it.jalbedex.app.subscriptionfreemium.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionFreemiumViewModel_HiltModules {
  private SubscriptionFreemiumViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("it.jalbedex.app.subscriptionfreemium.data.SubscriptionFreemiumViewModel")
    public abstract ViewModel binds(SubscriptionFreemiumViewModel vm);
  }
}
