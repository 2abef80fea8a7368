package it.jalbedex.app.common.compose.categories

import androidx.compose.runtime.Composable

// Preview content shared by the categories item previews.
internal object `ComposableSingletons$CategoriesItemKt` {
  /**
   * Both lambdas render the same preview and capture no state.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    StatisticItemPreview()
  }
  internal val `lambda-2`: @Composable () -> Unit = {
    StatisticItemPreview()
  }
}
