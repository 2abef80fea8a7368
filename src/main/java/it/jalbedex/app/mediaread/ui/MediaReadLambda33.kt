/*
 * Packs the arguments for one mediaReadPanel call into a Function2<Composer, Int, Unit> so it can
 * run later as composable content. The state, twenty-four callbacks and four Int values are fixed
 * at construction. Each invoke forwards them in order and appends the Composer and Int it is
 * given, so a newer state reaches the panel only through a new instance.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.runtime.Composer
import it.jalbedex.app.mediaread.data.MediaReadState

public class MediaReadLambda33(
  private val state: MediaReadState,
  private val callback1: () -> Unit,
  private val callback2: () -> Unit,
  private val callback3: () -> Unit,
  private val callback4: (Any?) -> Unit,
  private val callback5: () -> Unit,
  private val callback6: () -> Unit,
  private val callback7: () -> Unit,
  private val callback8: (Any?, Any?) -> Unit,
  private val callback9: () -> Unit,
  private val callback10: (Any?) -> Unit,
  private val callback11: () -> Unit,
  private val callback12: () -> Unit,
  private val callback13: () -> Unit,
  private val callback14: () -> Unit,
  private val callback15: (Any?) -> Unit,
  private val callback16: () -> Unit,
  private val callback17: (Any?) -> Unit,
  private val callback18: () -> Unit,
  private val callback19: (Any?) -> Unit,
  private val callback20: (Any?) -> Unit,
  private val callback21: (Any?, Any?) -> Unit,
  private val callback22: (Any?) -> Unit,
  private val callback23: () -> Unit,
  private val callback24: (Any?) -> Unit,
  private val flags25: Int,
  private val flags26: Int,
  private val flags27: Int,
  private val flags28: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Order must follow mediaReadPanel's parameters exactly, because many callbacks share a type and
   * a swap would still compile.
   */
  public override fun invoke(p1: Composer, p2: Int) {
    mediaReadPanel(state, callback1, callback2, callback3, callback4, callback5, callback6, callback7,
        callback8, callback9, callback10, callback11, callback12, callback13, callback14, callback15,
        callback16, callback17, callback18, callback19, callback20, callback21, callback22, callback23,
        callback24, flags25, flags26, flags27, flags28, p1, p2)
  }
}
