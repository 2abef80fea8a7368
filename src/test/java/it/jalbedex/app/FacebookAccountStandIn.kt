package it.jalbedex.app

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import java.util.Date

/**
 * Facebook's login service, a stand-in (not Facebook's service): under Robolectric no Facebook app
 * or login page answers the login activity (FacebookActivity) that Facebook's LoginManager starts,
 * so this monitor answers it at once, as if the user logged in with the device's Facebook account
 * [email] and granted the permissions asked for. The account's access token is "email:<address>",
 * which the sign-in stand-in (identity/facebook of stubs/backend) signs in or creates.
 * JalbeDexRule installs it for each test and for the start command.
 */
object FacebookAccountStandIn : Instrumentation.ActivityMonitor() {
    /** The device's Facebook account that the login answers with. */
    var email = "facebook.reader@example.com"

    /** Each test has its own instrumentation, so the rule adds the monitor once a test. */
    fun install() = InstrumentationRegistry.getInstrumentation().addMonitor(this)

    override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
        if (intent.component?.className != FacebookActivity::class.java.name) return null
        @Suppress("DEPRECATION")
        val request = intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val now = System.currentTimeMillis()
        val token = AccessToken(
            "email:$email", request.applicationId, email.hashCode().toString(), request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(now + 3_600_000), Date(now), Date(now + 3_600_000),
        )
        val result = LoginClient.Result.createTokenResult(request, token)
        return Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().putExtra(RESULT_KEY, result))
    }

    /** LoginFragment.RESULT_KEY (internal to the SDK): the extra that LoginManager reads the result from. */
    private const val RESULT_KEY = "com.facebook.LoginFragment:Result"
}
