/*
 * Adds a fixed 16 dp vertical gap; as a LazyItemScope extension it can only be called from within
 * a lazy list item block.
 */
package it.jalbedex.app.common.compose.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("TestFunctionName")
@Composable
fun LazyItemScope.DetailAuthorsItemLambda1() {
    Spacer(modifier = Modifier.height(16.dp))
}
