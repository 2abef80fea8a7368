/*
 * Holds six fixed Compose lambdas for LazyItemScope list items: spacers of 32, 24, 24 and 32 dp, a
 * 1 dp divider inset 16 dp on each side, then a 16 dp spacer. As object fields, each lambda is
 * created once and shared by every caller.
 */
package it.jalbedex.app.extra.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("KDocMissingDocumentation")
internal object ComposableSingletonsExtraListKt {
  val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(32.dp))
  }

  val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
  }

  val lambda_3: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
  }

  val lambda_4: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(32.dp))
  }

  /**
   * The color comes from the current MaterialTheme onSecondary value, so the divider follows
   * whichever theme wraps the list.
   */
  val lambda_5: @Composable LazyItemScope.() -> Unit = {
    Divider(Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colors.onSecondary, thickness = 1.dp)
  }

  val lambda_6: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }
}
