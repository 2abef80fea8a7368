/*
 * Creates a SpeechToTextManager from an Android Context and a language String, reading both
 * providers again on every get() call, so each call returns a new manager built from the values
 * the providers give at that moment.
 */
package it.jalbedex.app.aichat.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechToTextManager_Factory implements Factory<SpeechToTextManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> languageProvider;

  public SpeechToTextManager_Factory(Provider<Context> contextProvider,
      Provider<String> languageProvider) {
    this.contextProvider = contextProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public SpeechToTextManager get() {
    // The Context is fetched before the language, in the constructor's parameter order.
    return newInstance(contextProvider.get(), languageProvider.get());
  }

  public static SpeechToTextManager_Factory create(Provider<Context> contextProvider,
      Provider<String> languageProvider) {
    return new SpeechToTextManager_Factory(contextProvider, languageProvider);
  }

  public static SpeechToTextManager newInstance(Context context, String language) {
    return new SpeechToTextManager(context, language);
  }
}
