/*
 * Supplies FirebaseRemoteConfig from the JalbeDexModule singleton and needs no input dependencies.
 * get forwards to the static method, which throws if the module returns null.
 */
package it.jalbedex.app;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JalbeDexModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig();
  }

  public static JalbeDexModule_ProvideFirebaseRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(JalbeDexModule.INSTANCE.provideFirebaseRemoteConfig());
  }

  /**
   * The JVM initialises the holder class on the first call to create, so the one shared factory
   * instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final JalbeDexModule_ProvideFirebaseRemoteConfigFactory INSTANCE = new JalbeDexModule_ProvideFirebaseRemoteConfigFactory();
  }
}
