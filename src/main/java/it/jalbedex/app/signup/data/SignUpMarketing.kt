/*
 * Sends the emailMarketing flag to setEmailMarketingUseCase; both marketing sync helpers end here.
 */
package it.jalbedex.app.signup.data

internal suspend fun SignUpNewViewModel.syncEmailMarketing(emailMarketing: Boolean) {
    setEmailMarketingUseCase(emailMarketing = emailMarketing)
}
