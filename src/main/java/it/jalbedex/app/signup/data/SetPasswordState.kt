/*
 * Stores the password and its passwordValidation together; every other state field is carried over
 * unchanged.
 */
package it.jalbedex.app.signup.data

fun SignUpNewViewModel.stateWithPassword(
    state: SignUpNewState,
    password: String,
): SignUpNewState =
    state.copy(
        password = password,
        passwordValidation = password.getPasswordValidation(),
    )
