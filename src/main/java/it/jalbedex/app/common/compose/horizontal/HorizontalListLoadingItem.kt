package it.jalbedex.app.common.compose.horizontal

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.shimmer.ShimmerBox
import it.jalbedex.app.entity.horizontal.HorizontalList

/**
 * Written for the library's quote row (no body of it came with the app): a shimmering cell with
 * the error cell's 150 by 200 dp footprint, the same for every list.
 */
@Composable
fun HorizontalListLoadingItem(@Suppress("UNUSED_PARAMETER") horizontalList: HorizontalList) {
    ShimmerBox(Modifier.padding(horizontal = 8.dp).width(150.dp).height(200.dp).clip(RoundedCornerShape(8.dp)))
}
