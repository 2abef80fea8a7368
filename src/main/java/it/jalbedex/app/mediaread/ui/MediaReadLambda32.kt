/*
 * Defers a mediaReadAction call: invoking it passes the captured state and four callbacks
 * unchanged.
 */
package it.jalbedex.app.mediaread.ui

import it.jalbedex.app.mediaread.data.MediaReadState

public class MediaReadLambda32(
  private val state: MediaReadState,
  private val callback1: () -> Unit,
  private val callback2: () -> Unit,
  private val callback3: () -> Unit,
  private val callback4: () -> Unit,
) : Function0<Unit> {
  public override fun invoke() {
    mediaReadAction(state, callback1, callback2, callback3, callback4)
  }
}
