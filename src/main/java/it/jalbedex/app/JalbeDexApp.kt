/*
 * Application class that sets up logging, third-party SDKs, time zone data and image loading once
 * per process, then sets the app theme. Debuggable builds log through Timber's debug tree, and
 * other builds send warnings and errors to Crashlytics. Its injected use cases are also read by
 * activities through the application instance.
 */
package it.jalbedex.app

import android.util.Log
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.jakewharton.threetenabp.AndroidThreeTen
import com.talsano.surveys.Talsano
import dagger.hilt.android.HiltAndroidApp
import io.intercom.android.sdk.Intercom
import it.jalbedex.app.data.utils.isDebuggable
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.usecase.error.LogErrorUseCase
import it.jalbedex.app.domain.usecase.user.language.app.GetAppLanguageUseCase
import it.jalbedex.app.entity.error.ErrorTrackerPlatform
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

@HiltAndroidApp
class JalbeDexApp : Hilt_JalbeDexApp() {

    /**
     * JalbeDexActivity reads this in attachBaseContext, before the activity's own fields are
     * injected.
     */
    @Inject
    lateinit var getAppLanguageUseCase: GetAppLanguageUseCase

    @Inject
    lateinit var logErrorUseCase: LogErrorUseCase

    override fun onCreate() {
        super.onCreate()

        if (isDebuggable()) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(CrashlyticsTree())
        }

        // Catching Throwable keeps a failed Talsano init from stopping app start. The failure
        // goes to Sentry only, from an IO coroutine.
        try {
            // Talsano's init failure is reported with its message, but startup continues past it.
            Talsano.init(this)
        } catch (e: Throwable) {
            CoroutineScope(Dispatchers.IO).launchSafe {
                val error = "Talsano library (4.1.0) error in init method: ${e.message}"
                logErrorUseCase.invoke(
                    Exception(error),
                    *arrayOf(
                        ErrorTrackerPlatform.Sentry,
                    )
                )
            }
        }

        Intercom.initialize(
            this,
            "YOUR_INTERCOM_API_KEY",
            "YOUR_INTERCOM_APP_ID"
        )
        if (isDebuggable()) {
            Intercom.setLogLevel(Log.VERBOSE)
        }

        // Loads the time zone data that the java.time backport needs before it is used.
        AndroidThreeTen.init(this)

        // The factory registers an SVG decoder, so the shared loader can decode SVG images as well
        // as the default formats.
        Coil.setImageLoader {
            ImageLoader.Builder(this)
                .components(
                    ComponentRegistry.Builder()
                        .add(SvgDecoder.Factory())
                        .build()
                ).build()
        }

        // Sets the theme on the application context.
        setTheme(R.style.AppTheme)
    }
}
