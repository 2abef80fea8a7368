package it.jalbedex.app

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Play Store behind in-app updates, a stand-in (not the real store): under Robolectric no
 * Play Store answers, so the update manager the app asks Play's factory for is Play's own
 * FakeAppUpdateManager, which by default offers no update. A test takes it from [store] to offer
 * one and to play the store's part (the user accepts, the download runs and ends).
 */
@Implements(AppUpdateManagerFactory::class)
class PlayStoreStandIn {
    companion object {
        /** The store the app talks to, once the app has asked for its update manager. */
        @JvmStatic
        var store: FakeAppUpdateManager? = null
            private set

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager =
            FakeAppUpdateManager(context).also { store = it }
    }
}
