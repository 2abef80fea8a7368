/*
 * Close button for the gift page, drawn as an item of a lazy list. The class is itself a
 * composable function of LazyItemScope, so an instance can be passed where lazy-list item content
 * is expected. A tap first zeroes the shared callbackForeachState and only then calls the close
 * callback.
 */
package it.jalbedex.app.common.compose.skill

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.backgroundFirst

class SkillGamificationGiftCloseItem(private val closePageGamification: () -> Unit, private val callbackForeachState: MutableState<Int>) :
    @Composable
    ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The box spans the full width and aligns to TopEnd, so the icon sits in the top-right
        // corner, 21dp in from the edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(21.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Icon(
                painter = painterResource(id = R.drawable.close),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // Reset callbackForeach before closing the page
                    callbackForeachState.value = 0
                    // This runs after the write above, so anything the close callback reads from
                    // callbackForeachState already sees 0.
                    closePageGamification()
                },
                tint = MaterialTheme.colors.backgroundFirst
            )
        }
    }
}
