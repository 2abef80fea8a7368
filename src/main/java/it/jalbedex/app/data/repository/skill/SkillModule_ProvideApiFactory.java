/*
 * Bridges SkillModule.provideApi into Dagger's Factory so a SkillApi is built on request from a
 * Context and a Moshi.
 */
package it.jalbedex.app.data.repository.skill;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import it.jalbedex.app.data.repository.skill.network.SkillApi;

import javax.inject.Provider;

public final class SkillModule_ProvideApiFactory implements Factory<SkillApi> {
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public SkillModule_ProvideApiFactory(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public SkillApi get() {
    // Providers are read afresh at each call and the result is not kept, so repeated gets call the
    // module repeatedly.
    return provideApi(contextProvider.get(), moshiProvider.get());
  }

  public static SkillModule_ProvideApiFactory create(Provider<Context> contextProvider,
      Provider<Moshi> moshiProvider) {
    return new SkillModule_ProvideApiFactory(contextProvider, moshiProvider);
  }

  public static SkillApi provideApi(Context context, Moshi moshi) {
    // Rejects a null module result by throwing rather than returning null.
    return Preconditions.checkNotNullFromProvides(SkillModule.INSTANCE.provideApi(context, moshi));
  }
}
