package it.jalbedex.category.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.divider.JalbeDexDivider

/*
 * The fixed rows between the parts of the category list (header image, title, favourite button,
 * news row, all-books section), in the order CategoryContent places them.
 */

@Composable
internal fun LazyItemScope.Category1() = Spacer(Modifier.height(24.dp))

@Composable
internal fun LazyItemScope.Category2() = Spacer(Modifier.height(16.dp))

@Composable
internal fun LazyItemScope.Category3() = Spacer(Modifier.height(32.dp))

@Composable
internal fun LazyItemScope.Category4() = JalbeDexDivider()

@Composable
internal fun LazyItemScope.Category5() = Spacer(Modifier.height(24.dp))

@Composable
internal fun LazyItemScope.Category6() = Spacer(Modifier.height(0.dp))

@Composable
internal fun LazyItemScope.Category7() = Spacer(Modifier.height(32.dp))
