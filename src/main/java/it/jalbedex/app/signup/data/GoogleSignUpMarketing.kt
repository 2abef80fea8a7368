/*
 * Reads emailMarketing from the current stateFlow value and forwards it to syncEmailMarketing.
 */
package it.jalbedex.app.signup.data

internal suspend fun SignUpNewViewModel.syncGoogleEmailMarketingFromState() {
    syncEmailMarketing(stateFlow.value.emailMarketing)
}
