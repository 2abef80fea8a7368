/*
 * Supplies MediaAudioViewModel's key-set entry as a Dagger Factory. It delegates to
 * KeyModule.provide, which returns true, and get boxes that value into a Boolean.
 */
package it.jalbedex.app.core.media_audio.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaAudioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MediaAudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MediaAudioViewModel_HiltModules.KeyModule.provide();
  }

  // This private holder is only touched by create, so INSTANCE is built once, on the first create
  // call, and every caller gets that same object.
  private static final class InstanceHolder {
    private static final MediaAudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediaAudioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
