/*
 * Lists, as one sealed hierarchy, each input the sign-up screen can send, so a when over it can be
 * exhaustive without an else branch.
 */
package it.jalbedex.app.signup.data

import androidx.fragment.app.FragmentActivity

sealed class SignUpNewAction {
	data object Close : SignUpNewAction()
	data object ScreenViewed : SignUpNewAction()
	data object ToggleEmailMarketing : SignUpNewAction()
	data object SignUp : SignUpNewAction()
	data class SetEmail(val email: String) : SignUpNewAction()
	data class SetName(val name: String) : SignUpNewAction()
	data class SetPassword(val password: String) : SignUpNewAction()
	data class Web(val url: String) : SignUpNewAction()
	/**
	 * Only the two social sign-up cases hold a FragmentActivity, and only Google also carries a
	 * client id.
	 */
	data class GoogleSignUp(
		val activity: FragmentActivity,
		val clientId: String
	) : SignUpNewAction()

	data class FacebookSignUp(
		val activity: FragmentActivity
	) : SignUpNewAction()
}
