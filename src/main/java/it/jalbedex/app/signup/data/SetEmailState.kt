/*
 * Stores the email and recomputes emailValidation from it in one copy, so both stay in step.
 */
package it.jalbedex.app.signup.data

fun SignUpNewViewModel.stateWithEmail(
    state: SignUpNewState,
    email: String,
): SignUpNewState =
    state.copy(
        email = email,
        emailValidation = email.getEmailValidation(),
    )
