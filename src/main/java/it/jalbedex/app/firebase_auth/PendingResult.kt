/*
 * Holds a one-shot result callback and the fragment manager of a helper fragment. On delivery it
 * reports success as a Boolean with the data, clears the callback, then removes the tagged helper
 * fragment.
 */
package it.jalbedex.app.firebase_auth

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentManager

data class PendingResult(
    private var onResult: ((Boolean, Intent) -> Unit)?,
    private var fragmentManager: FragmentManager?
) {
    fun deliverResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Only RESULT_OK maps to true; RESULT_CANCELED, for example, gives false.
        onResult?.invoke(resultCode == Activity.RESULT_OK, data)
        // Clearing the callback makes it fire at most once; a repeated delivery still runs the
        // fragment removal.
        onResult = null
        removeFragment(requestCode)
    }

    // Removes the helper fragment registered for this request code, if still attached.
    private fun removeFragment(requestCode: Int) {
        val tag = Scheduler.getTag(requestCode)
        fragmentManager?.let {
            val fragment = it.findFragmentByTag(tag)
            if (fragment != null) {
                fragmentManager?.transact { transaction -> transaction.remove(fragment) }
                // The manager is dropped only after a fragment was found and removed, so a call
                // that finds none keeps it.
                fragmentManager = null
            }
        }
    }
}
