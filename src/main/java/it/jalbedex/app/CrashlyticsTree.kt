/*
 * Timber tree that drops verbose, debug and info logs and records each warning, error or assert in
 * Crashlytics as an exception.
 */
package it.jalbedex.app

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        if (
            priority == Log.VERBOSE
            || priority == Log.DEBUG
            || priority == Log.INFO
        ) {
            return
        }

        if (t == null) {
            // Without a throwable, the message is wrapped in a new Exception, so the reported
            // stack trace points here rather than at the caller.
            FirebaseCrashlytics.getInstance().recordException(Exception(message))
        } else {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
