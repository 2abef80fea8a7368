/*
 * Packs the arguments for one mediaReadScreen call into a Function2<Composer, Int, Unit>, the
 * shape Compose uses for composable lambdas, so the call can be stored and run later with a
 * Composer. Invoking it passes state, data, the seventeen callbacks and the three Int values
 * unchanged and in order, then appends the Composer and the Int it receives.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.runtime.Composer
import it.jalbedex.app.mediaread.data.MediaReadData
import it.jalbedex.app.mediaread.data.MediaReadState

public class MediaReadLambda11(
  private val state: MediaReadState,
  private val data: MediaReadData,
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
  private val callback14: (Any?) -> Unit,
  private val callback15: () -> Unit,
  private val callback16: (Any?) -> Unit,
  private val callback17: (Any?) -> Unit,
  private val callback18: (Any?) -> Unit,
  private val flags19: Int,
  private val flags20: Int,
  private val flags21: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Every value is positional and several callbacks share a type, so a swapped argument would
   * still compile but wire the wrong handler.
   */
  public override fun invoke(p1: Composer, p2: Int) {
    mediaReadScreen(state, data, callback2, callback3, callback4, callback5, callback6, callback7,
        callback8, callback9, callback10, callback11, callback12, callback13, callback14,
        callback15, callback16, callback17, callback18, flags19, flags20, flags21, p1, p2)
  }
}
