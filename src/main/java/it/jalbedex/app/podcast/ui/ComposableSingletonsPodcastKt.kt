/*
 * Holds two item lambdas for a lazy list on the podcast screen: a full-width divider, and a spacer
 * that adds vertical space as a separate list item.
 */
package it.jalbedex.app.podcast.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ktlint:standard:class-naming")
internal object ComposableSingletonsPodcastKt {


    /**
     * The divider is inset 16dp at the start, end and bottom. Its color is read from
     * MaterialTheme.colors.onSecondary, so it follows whichever MaterialTheme is active.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .width(1.dp),
            color = MaterialTheme.colors.onSecondary
        )
    }


    /**
     * This item sets only a 40dp height and no width, so it adds empty vertical space to the list.
     */
    internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(40.dp)
        )
    }
}
