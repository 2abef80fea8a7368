package it.jalbedex.app

import backend.BackendServer
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Runs a test on the app's own start. Before Robolectric creates JalbeDexApp from the manifest, it
 * starts the backend stand-in (stubs/backend) once per JVM on a free port and points the app's
 * settings at it: the base URLs of the BuildConfig fields (jalbedex.API_DOMAIN, API_AI_DOMAIN,
 * API_WEBAPP_DOMAIN), the Firebase Auth stub's jalbedex.auth.url and the survey SDK's hosts
 * (com.talsano.surveys.surveyBaseUrl, respondentBaseUrl). The runner lives outside
 * Robolectric's sandbox, so there is one server for all tests and the settings, read once when the
 * app's classes load, stay right. Like Android, and unlike Robolectric by default, it creates the
 * content providers of the manifest before JalbeDexApp.onCreate (Firebase and Facebook start
 * from theirs). The Play Store behind in-app updates is
 * PlayStoreStandIn (robolectric.properties).
 */
class JalbeDexTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        startBackend()
        // Crashlytics hands an uncaught exception on to the default handler it found, or ends the
        // JVM when there was none. A call that JalbeDexRule did not see on the wire may still run
        // after Robolectric reset Android for the next test, and its VersionInterceptor meets a
        // package manager that no longer knows the app: that thread alone ends. Anything else goes
        // on as before.
        if (!lateCallsHandled) {
            lateCallsHandled = true
            val next = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                val lateCall = thread.name.startsWith("OkHttp") &&
                    error.javaClass.name == "android.content.pm.PackageManager\$NameNotFoundException"
                if (lateCall) error.printStackTrace() else next?.uncaughtException(thread, error) ?: System.exit(1)
            }
        }
        // Like Android, binding to a service of the manifest creates it and hands over its binder.
        System.setProperty("robolectric.bindRealServices", "true")
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The environment lives in the sandbox's class loader, hence the call by name.
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        const val PORT_PROPERTY = "jalbedex.backend.port"

        @Volatile
        private var lateCallsHandled = false

        @Synchronized
        fun startBackend(): Int {
            System.getProperty(PORT_PROPERTY)?.let { return it.toInt() }
            val port = BackendServer.start(0)
            val root = "http://127.0.0.1:$port/"
            System.setProperty("jalbedex.API_DOMAIN", root + "api/")
            System.setProperty("jalbedex.API_AI_DOMAIN", root)
            System.setProperty("jalbedex.API_WEBAPP_DOMAIN", root)
            System.setProperty("jalbedex.auth.url", root)
            System.setProperty("com.talsano.surveys.surveyBaseUrl", root)
            System.setProperty("com.talsano.surveys.respondentBaseUrl", root)
            System.setProperty(PORT_PROPERTY, port.toString())
            return port
        }
    }
}
