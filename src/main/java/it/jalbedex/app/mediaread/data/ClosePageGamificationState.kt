/*
 * Returns a copy of the read state with page gamification hidden.
 */
package it.jalbedex.app.mediaread.data

suspend fun MediaReadState.closePageGamificationState(): MediaReadState {
    return copy(
        showPageGamification = false,
    )
}
