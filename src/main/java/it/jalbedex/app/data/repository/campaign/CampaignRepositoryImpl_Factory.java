/*
 * Produces a CampaignRepositoryImpl backed by SharedPreferences and a Moshi instance. create wraps
 * the two providers without resolving them, so lookup waits until get() runs. get() resolves the
 * preferences provider before the Moshi provider and passes both to newInstance, which calls the
 * constructor directly.
 */
package it.jalbedex.app.data.repository.campaign;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CampaignRepositoryImpl_Factory implements Factory<CampaignRepositoryImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Moshi> moshiProvider;

  public CampaignRepositoryImpl_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<Moshi> moshiProvider) {
    this.prefsProvider = prefsProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public CampaignRepositoryImpl get() {
    return newInstance(prefsProvider.get(), moshiProvider.get());
  }

  public static CampaignRepositoryImpl_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<Moshi> moshiProvider) {
    return new CampaignRepositoryImpl_Factory(prefsProvider, moshiProvider);
  }

  // Static, so callers holding resolved values can skip the providers entirely. Unlike the
  // provideApi methods, it applies no null check to its result.
  public static CampaignRepositoryImpl newInstance(SharedPreferences prefs, Moshi moshi) {
    return new CampaignRepositoryImpl(prefs, moshi);
  }
}
