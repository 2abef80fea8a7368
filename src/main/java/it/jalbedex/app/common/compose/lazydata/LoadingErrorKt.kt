/*
 * Renders a LazyData value by its state: a full-size loading indicator, an error view wired to the
 * retry callback, or the caller's content for loaded data. The caller's modifier is applied only
 * in the error and data cases.
 */
@file:JvmName("LoadingErrorKt")

package it.jalbedex.app.common.compose.lazydata

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import it.jalbedex.app.common.compose.error.Error
import it.jalbedex.app.common.compose.loading.Loading
import it.jalbedex.app.entity.datatype.LazyData

@Composable
fun <T> LoadingError(
    data: LazyData<T>?,
    modifier: Modifier = Modifier,
    onRetryClicked: () -> Unit,
    composable: @Composable (T) -> Unit
) {
    // Null data, or any case not matched below, falls to the empty branch and draws nothing.
    when (data) {
        is LazyData.Loading -> {
            // The loading case ignores the caller's modifier, so its size comes from the
            // indicator's fillMaxSize.
            Box(Modifier.background(Color.Transparent)) {
                Loading(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        is LazyData.Error -> {
            Box(modifier = modifier) {
                Error(
                    error = data.error,
                    onRetryClicked = onRetryClicked,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        is LazyData.Data -> {
            Box(modifier = modifier) {
                composable(data.value)
            }
        }
        else -> {}
    }
}
