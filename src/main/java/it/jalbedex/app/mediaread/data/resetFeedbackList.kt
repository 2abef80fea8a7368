/*
 * Returns a copy of the state with the feedback screen hidden.
 */
package it.jalbedex.app.mediaread.data

internal fun MediaReadState.resetFeedbackList() = copy(showFeedbackScreen = false)
