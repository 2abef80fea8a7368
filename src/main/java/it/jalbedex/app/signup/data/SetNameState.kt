/*
 * Stores the name with its freshly computed nameValidation in a single copy, so the two match.
 */
package it.jalbedex.app.signup.data

fun SignUpNewViewModel.stateWithName(
    state: SignUpNewState,
    name: String,
): SignUpNewState =
    state.copy(
        name = name,
        nameValidation = name.getNameValidation(),
    )
