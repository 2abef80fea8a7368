/*
 * Wraps one SpeechRecognizer that startListening creates on first use and then reuses. Each start
 * attaches a listener that forwards only the final best match or an error, then begins free-form
 * recognition in the configured language. destroy releases the recognizer and clears the field, so
 * the next startListening builds a new one.
 */
package it.jalbedex.app.aichat.data

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

/**
 * Turns what the user says into the text of a chat question, with Android's speech recognizer in
 * the given language.
 */
class SpeechToTextManager(
    private val context: Context,
    private val language: String,
) {
    /**
     * Null until the first startListening and again after destroy; stopListening and destroy do
     * nothing while it is null.
     */
    private var recognizer: SpeechRecognizer? = null

    /**
     * onResult gets the best match once the user stops speaking; onError gets a message when
     * nothing was recognised.
     */
    fun startListening(onResult: (String) -> Unit, onError: (String) -> Unit) {
        // Each call replaces the listener, so only the callbacks of the latest call receive
        // results.
        val speechRecognizer = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also { recognizer = it }
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle?) {
                // Uses the first candidate only; a null bundle or an empty list is reported
                // through onError.
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                if (text != null) onResult(text) else onError("No speech recognised")
            }

            override fun onError(error: Int) = onError("Speech recognition error $error")
            // The remaining callbacks are ignored, so partial results and sound levels never reach
            // the caller.
            override fun onReadyForSpeech(params: Bundle?) = Unit
            override fun onBeginningOfSpeech() = Unit
            override fun onRmsChanged(rmsdB: Float) = Unit
            override fun onBufferReceived(buffer: ByteArray?) = Unit
            override fun onEndOfSpeech() = Unit
            override fun onPartialResults(partialResults: Bundle?) = Unit
            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
        speechRecognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        )
    }

    fun stopListening() {
        recognizer?.stopListening()
    }

    fun destroy() {
        recognizer?.destroy()
        recognizer = null
    }
}
