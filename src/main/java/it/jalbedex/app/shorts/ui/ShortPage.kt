/*
 * Renders one pager page by handing the item, bitmap callback and share callback unchanged to
 * ShortItemScreen.
 */
package it.jalbedex.app.shorts.ui

import android.graphics.Bitmap
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.shorts.data.ShortData

@Composable
internal fun PagerScope.ShortPage(
    item: Pair<Concept, Abstract>?,
    onGetBitmap: (Bitmap) -> Unit,
    onShareClicked: ((@Composable () -> Unit) -> Unit),
    onFavouriteClicked: (Concept?, Int) -> Unit,
    state: ShortData,
) {
    ShortItemScreen(
        item,
        onGetBitmap,
        onShareClicked,
        {
            // The favourite action sends the item's concept, or null when no item is given,
            // together with the pager's current page as read at click time.
            onFavouriteClicked.invoke(item?.first, state.pagerState.currentPage)
        }
    )
}
