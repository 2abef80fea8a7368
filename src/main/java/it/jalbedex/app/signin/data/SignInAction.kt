/*
 * Closed set of five sign-in actions, so a when over it must cover each case.
 */
package it.jalbedex.app.signin.data

import androidx.fragment.app.FragmentActivity

internal sealed class SignInAction {
    data object Email : SignInAction()

    data class FacebookSignIn(val activity: FragmentActivity) : SignInAction()

    /**
     * Google needs a client ID string besides the activity.
     */
    data class GoogleSignIn(val activity: FragmentActivity, val clientId: String) : SignInAction()

    data object ScreenViewed : SignInAction()

    data class Web(val url: String) : SignInAction()
}
