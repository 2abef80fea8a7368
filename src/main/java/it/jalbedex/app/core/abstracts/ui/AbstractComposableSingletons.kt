/*
 * Holds one Compose lambda wrapper for each composable block in this package, built once when the
 * object is first touched and then reused on every call. Each field hands a key and a stateless
 * function object to composableLambdaInstance, then casts the result to the arity its call site
 * invokes. The first twenty-five fields take a LazyItemScope receiver, so they serve as lazy-list
 * item content; the last three take only a composer and change flags. Each key equals the key the
 * matching object passes to traceEventStart, and that shared key ties a field to its trace label.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of Abstract.kt, each wrapped once and shared.
object `ComposableSingletons$AbstractKt` {
  /**
   * Built once during class initialization, so every composition reuses the same instance instead
   * of allocating a new lambda; false is the tracked argument of composableLambdaInstance. The
   * cast to Function3 lets callers invoke it with a LazyItemScope, a composer and change flags.
   */
  internal val lambda_1: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1013033185, false, AbstractKtLambda1) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Field numbers do not follow the object suffixes: lambda_2 wraps AbstractKtLambda12, while
   * lambda_10 wraps AbstractKtLambda2. To find the object behind a field, match the key rather
   * than the name.
   */
  internal val lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1201975458, false, AbstractKtLambda12) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1579860004, false, AbstractKtLambda22) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1957744550, false, AbstractKtLambda23) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2146686823, false, AbstractKtLambda24) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_6: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1770395927, false, AbstractKtLambda25) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_7: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-616850013, false, AbstractKtLambda26) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_8: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-427907740, false, AbstractKtLambda27) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_9: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-50023194, false, AbstractKtLambda28) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_10: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(138919079, false, AbstractKtLambda2) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_11: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(327861352, false, AbstractKtLambda3) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Worked match: key -2095989635 here is also the first argument that AbstractKtLambda4 gives
   * traceEventStart, and its label reads lambda-12. In the same way, lambda_13 through lambda_17
   * map to AbstractKtLambda5 through AbstractKtLambda9.
   */
  internal val lambda_12: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-2095989635, false, AbstractKtLambda4) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_13: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1240283276, false, AbstractKtLambda5) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_14: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-8150026, false, AbstractKtLambda6) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_15: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(705745898, false, AbstractKtLambda7) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_16: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(894688171, false, AbstractKtLambda8) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_17: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1083630444, false, AbstractKtLambda9) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_18: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(945393154, false, AbstractKtLambda10) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_19: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1134335427, false, AbstractKtLambda11) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_20: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1323277700, false, AbstractKtLambda13) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_21: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1512219973, false, AbstractKtLambda14) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_22: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(1890104519, false, AbstractKtLambda15) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_23: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(2079046792, false, AbstractKtLambda16) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_24: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-2026978231, false, AbstractKtLambda17) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_25: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-1838035958, false, AbstractKtLambda18) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * From here on the fields take no LazyItemScope, so they are cast to Function2 and are called
   * with only a composer and change flags.
   */
  internal val lambda_26: Function2<Composer, Int, Unit> =
      composableLambdaInstance(217187988, false, AbstractKtLambda19) as Function2<Composer, Int, Unit>

  internal val lambda_27: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1649806225, false, AbstractKtLambda20) as Function2<Composer, Int, Unit>

  /**
   * Last field; any new block needs a field here whose key equals the key its object uses in
   * traceEventStart, as every field above keeps.
   */
  internal val lambda_28: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1962104983, false, AbstractKtLambda21) as Function2<Composer, Int, Unit>
}
