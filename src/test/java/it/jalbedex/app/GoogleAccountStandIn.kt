package it.jalbedex.app

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.json.JSONArray
import org.json.JSONObject

/**
 * Google's account picker, a stand-in (not Google's sign-in service): under Robolectric no Google
 * Play services answer the sign-in activity that play-services-auth starts, so this monitor answers
 * it at once, as if the user picked the device's Google account [email]. The account's ID token is
 * "email:<address>", which the sign-in stand-in (identity/google of stubs/backend) signs in or
 * creates. JalbeDexRule installs it for each test and for the start command.
 */
object GoogleAccountStandIn : Instrumentation.ActivityMonitor() {
    /** The device's Google account that the picker answers with. */
    var email = "google.reader@example.com"

    /** Each test has its own instrumentation, so the rule adds the monitor once a test. */
    fun install() = InstrumentationRegistry.getInstrumentation().addMonitor(this)

    override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
        if (intent.component?.className != SIGN_IN_ACTIVITY) return null
        val name = email.substringBefore('@')
        // zab reads an account from its JSON form (the form Google sign-in stores it in).
        val account = GoogleSignInAccount.zab(
            JSONObject()
                .put("id", email.hashCode().toString())
                .put("tokenId", "email:$email")
                .put("email", email)
                .put("displayName", name)
                .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString())
                .put("obfuscatedIdentifier", name)
                .put("grantedScopes", JSONArray())
                .toString()
        )
        return Instrumentation.ActivityResult(Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    private const val SIGN_IN_ACTIVITY = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"
}
