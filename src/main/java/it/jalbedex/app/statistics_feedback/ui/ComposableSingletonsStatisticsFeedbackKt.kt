/*
 * Keeps five composable lambdas that render StatisticsFeedback with mockedState, usable as
 * ready-made sample screens. lambda_2 and lambda_4 wrap lambda_1 and lambda_3 in a Surface painted
 * with the theme background colour. lambda_5 shows the same state, but with its skills replaced by
 * a timeout error.
 */
package it.jalbedex.app.statistics_feedback.ui

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.datatype.JalbeDexException
import it.jalbedex.app.entity.datatype.toError

object `ComposableSingletons$StatisticsFeedbackKt` {
  internal var lambda_1: @Composable () -> Unit =
      composableLambdaInstance(318206940, false) @Composable {
          StatisticsFeedback(mockedState)
      } as (@Composable () -> Unit)

  internal var lambda_2: @Composable () -> Unit =
      composableLambdaInstance(821681304, false) @Composable {
          // lambda_1 is read each time this body runs, not when this field is created, so
          // reassigning lambda_1 changes what this Surface shows.
          Surface(modifier = Modifier.background(MaterialTheme.colors.background), content = `ComposableSingletons$StatisticsFeedbackKt`.lambda_1)
      } as (@Composable () -> Unit)

  internal var lambda_3: @Composable () -> Unit =
      composableLambdaInstance(-1938881294, false) @Composable {
          StatisticsFeedback(mockedState)
      } as (@Composable () -> Unit)

  internal var lambda_4: @Composable () -> Unit =
      composableLambdaInstance(-1655263314, false) @Composable {
          Surface(modifier = Modifier.background(MaterialTheme.colors.background), content = `ComposableSingletons$StatisticsFeedbackKt`.lambda_3)
      } as (@Composable () -> Unit)

  internal var lambda_5: @Composable () -> Unit =
      composableLambdaInstance(1331890778, false) @Composable {
          // copy keeps the rest of mockedState and swaps only skills, using the error that toError
          // builds from NetworkErrorTimeOut, so the screen's error path can be seen.
          StatisticsFeedback(mockedState.copy(skills = JalbeDexException.NetworkErrorTimeOut().toError()))
      } as (@Composable () -> Unit)
}
