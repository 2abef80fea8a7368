package it.jalbedex.categorylist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.loading.Loading

/*
 * The rows around the category's book list: the gap above the first book, the room for the
 * navigation bar below the last one, and the row shown while the next page loads.
 */

@Composable
internal fun PreListItem() = Spacer(Modifier.height(24.dp))

@Composable
internal fun PostListItem() = Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))

@Composable
internal fun LoadingItem() = Loading(modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp))
