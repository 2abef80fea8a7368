/*
 * Adapts a toggle-full-screen callback to a Function0 that simply calls it.
 */
package it.jalbedex.app.mediaread.ui

public class MediaReadToggleFullScreenAction(
  private val onToggleFullScreen: () -> Unit,
) : Function0<Unit> {
  public override fun invoke(): Unit {
    onToggleFullScreen()
  }
}
