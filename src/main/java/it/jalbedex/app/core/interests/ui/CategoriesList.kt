/*
 * Draws the categories list in one of four ways, depending on the LazyData state of
 * state.categories: loaded, empty, error or loading.
 */
package it.jalbedex.app.core.interests.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.core.interests.data.InterestsState
import it.jalbedex.app.core.interests.data.TypeListSave
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData

@Composable
fun CategoriesList(
  state: InterestsState,
  modifier: Modifier = Modifier,
  refresh: () -> Unit = {},
  onFeedbackClicked: (CategoryWithFeedback) -> Unit = {},
  onSave: (TypeListSave) -> Unit = {},
) {
  when (state.categories) {
    is LazyData.Data -> {
      val data = (state.categories as LazyData.Data).value
      Column(modifier = Modifier.fillMaxSize()) {
        // The caller's modifier goes on the list, and weight(1f) makes it take all height left in
        // the Column, so the footer stays pinned below it.
        LazyColumn(
          modifier = modifier.weight(1f),
          contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
          verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
          // Each card passes onFeedbackClicked its own CategoryWithFeedback.
          items(data.size) { index ->
            InterestCard(data[index], onClick = onFeedbackClicked)
          }
        }

        Box(
          modifier = Modifier.fillMaxWidth(),
        ) {
          InterestsFooter(
            modifier = Modifier.fillMaxWidth(),
            saveEnabled = state.categoriesDiffs.isNotEmpty(),
            onSaveClicked = { onSave(TypeListSave.Categories) },
          )
        }
      }
    }
    // An empty state draws nothing, not even the footer.
    LazyData.Empty -> Unit
    is LazyData.Error -> {
      // Retry calls refresh, which does nothing unless the caller supplies it.
      Error(
        error = (state.categories as LazyData.Error).error,
        onRetryClicked = refresh,
        modifier = Modifier.fillMaxSize(),
      )
    }
    is LazyData.Loading -> {
      Loading(modifier = Modifier.fillMaxSize())
    }
  }
}
