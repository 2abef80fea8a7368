/*
 * Draws a loading row of shimmering boxes shaped like a book item: a fixed cover at the start and,
 * beside it, a short bar above a full-width bar. It takes no data, only outer padding, so every
 * instance looks the same.
 */
package it.jalbedex.app.common.compose.abstracts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.shimmer.ShimmerBox

/**
 * Stands in for a book row while it loads: a cover the size of the list's covers and two lines of
 * text.
 */
@Composable
fun AbstractNewItemShimmer(padding: PaddingValues = PaddingValues(0.dp)) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping after sizing rounds the corners of the fixed 72 by 103 dp box itself.
        ShimmerBox(Modifier.size(width = 72.dp, height = 103.dp).clip(RoundedCornerShape(4.dp)))
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.fillMaxWidth()) {
            // Takes 40% of the column's width, so it reads as a short line above the longer one.
            ShimmerBox(Modifier.fillMaxWidth(0.4f).height(8.dp).clip(RoundedCornerShape(4.dp)))
            Spacer(Modifier.height(16.dp))
            // Twice as tall as the bar above, with the 16 dp spacer between them.
            ShimmerBox(Modifier.fillMaxWidth().height(16.dp).clip(RoundedCornerShape(4.dp)))
        }
    }
}
