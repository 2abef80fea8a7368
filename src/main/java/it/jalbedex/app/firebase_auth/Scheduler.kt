package it.jalbedex.app.firebase_auth

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Starts an activity for a result from a headless fragment, so callers need no activity callback,
 * and hands the answer to the PendingResult kept for its request code.
 */
internal class Scheduler {

    private val pending = mutableMapOf<Int, PendingResult>()

    fun schedule(
        fragmentManager: FragmentManager,
        intent: Intent,
        requestCode: Int,
        onResult: (isOk: Boolean, data: Intent) -> Unit
    ) {
        pending[requestCode] = PendingResult(onResult, fragmentManager)
        val fragment = ResultFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ResultFragment.INTENT, intent)
                putInt(ResultFragment.REQUEST_CODE, requestCode)
            }
        }
        fragmentManager.transact { it.add(fragment, getTag(requestCode)) }
    }

    fun deliver(requestCode: Int, resultCode: Int, data: Intent?) {
        pending.remove(requestCode)?.deliverResult(requestCode, resultCode, data ?: Intent())
    }

    companion object {
        private val instance = Scheduler()

        fun get(): Scheduler = instance

        fun getTag(requestCode: Int): String = "firebase_auth_result_$requestCode"
    }
}

/**
 * Starts the scheduled intent once and passes its result back to the Scheduler.
 */
class ResultFragment : Fragment() {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = requireArguments()
            startActivityForResult(args.getParcelable(INTENT)!!, args.getInt(REQUEST_CODE))
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Scheduler.get().deliver(requestCode, resultCode, data)
    }

    companion object {
        const val INTENT = "intent"
        const val REQUEST_CODE = "request_code"
    }
}
