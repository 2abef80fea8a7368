/*
 * Lists the inputs the social sign-up flow accepts: Facebook or Google sign-up from an activity,
 * email sign-up, marketing toggle, opening a URL, closing, and screen viewed.
 */
package it.jalbedex.app.signupsocial.data

import androidx.fragment.app.FragmentActivity

public sealed class SignUpSocialAction {

    data class FacebookSignUp(val activity: FragmentActivity) : SignUpSocialAction()

    data class GoogleSignUp(val activity: FragmentActivity, val clientId: String) : SignUpSocialAction()

    data object SignUpEmailPassword : SignUpSocialAction()

    data object ToggleEmailMarketing : SignUpSocialAction()

    data class Web(val url: String) : SignUpSocialAction()

    data object Close : SignUpSocialAction()

    data object ScreenViewed : SignUpSocialAction()
}
