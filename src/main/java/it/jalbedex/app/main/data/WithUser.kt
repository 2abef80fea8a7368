/*
 * Returns a copy of the state holding the given user; other fields are kept.
 */
package it.jalbedex.app.main.data

import it.jalbedex.app.domain.usecase.user.info.User

internal suspend fun MainViewModel.withUser(state: MainState, user: User): MainState {
    return state.copy(user = user)
}
