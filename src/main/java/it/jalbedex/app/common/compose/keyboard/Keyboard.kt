/*
 * Models the soft keyboard as either closed or open with a height in pixels.
 */
package it.jalbedex.app.common.compose.keyboard

sealed class Keyboard {

    object Closed : Keyboard()

    data class Opened(val height: Int) : Keyboard()
}
