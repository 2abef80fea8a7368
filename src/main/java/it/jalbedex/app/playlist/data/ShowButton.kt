/*
 * A closed set of three values that the state keeps in showButton.
 */
package it.jalbedex.app.playlist.data

sealed class ShowButton {
    data object Hide : ShowButton()
    data object ShowOneButton : ShowButton()
    data object ShowTwoButton : ShowButton()
}
