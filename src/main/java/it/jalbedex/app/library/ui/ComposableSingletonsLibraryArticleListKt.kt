/*
 * Defines reusable composable lambdas for lazy list items around article content: three separate
 * items each add a 16 dp vertical spacer, and two each draw a JalbeDexDivider inset on both
 * horizontal sides.
 */
package it.jalbedex.app.library.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.divider.JalbeDexDivider

internal val articleListSpacerTop: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

/**
 * The divider's horizontal inset of 16 dp matches the height of the spacers defined here.
 */
internal val articleListDividerTop: @Composable LazyItemScope.() -> Unit = {
    JalbeDexDivider(PaddingValues(horizontal = 16.dp))
}

internal val articleListSpacerMiddle: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

internal val articleListSpacerBottom: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}

internal val articleListDividerBottom: @Composable LazyItemScope.() -> Unit = {
    JalbeDexDivider(PaddingValues(horizontal = 16.dp))
}
