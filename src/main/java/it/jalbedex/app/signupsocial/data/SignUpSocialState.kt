/*
 * Marketing consent starts on and signUp starts Empty until a sign-up runs.
 */
package it.jalbedex.app.signupsocial.data

import it.jalbedex.app.entity.datatype.LazyData

public data class SignUpSocialState(
    val emailMarketing: Boolean = true,
    val signUp: LazyData<Unit> = LazyData.Empty,
)
