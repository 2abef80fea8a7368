package it.jalbedex.app.firebase_auth

import android.content.Intent

/**
 * What an activity started for a result answered: whether it ended with RESULT_OK, and its data.
 */
internal data class ActivityResult(
    val isOk: Boolean,
    val data: Intent?,
)
