/*
 * Draws a book-style cover header for an AbstractData: a colored band across the top, with a 188
 * by 253 dp rounded card centered over it that holds the cover drawn by AbstractCover. All layers
 * sit in one Box, so later children paint over earlier ones, and both backdrop colors switch on
 * isLight().
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.extension.getAuthorsFormattedString
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.core.abstracts.data.AbstractData

@Composable
fun AbstractImage(
    abstractData: AbstractData,
    topPadding: Dp
) {
    // Card height; the backdrop band uses half of it, 126.5 dp, plus topPadding.
    val height = 253.dp
    Box {
        // Drawn first so the card paints over it; with topPadding 24 dp the band is 150.5 dp tall,
        // reaching the card's midpoint when the card starts at the top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height / 2 + topPadding)
                .background(if (isLight()) secondaryVioletLight else blackDark88),
        ) {}
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Offset down by topPadding and clipped to 16 dp corners, which also clips the tinted
            // half and the cover inside it.
            Box(
                modifier = Modifier
                    .padding(top = topPadding)
                    .width(188.dp)
                    .height(height)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.Transparent),
            ) {
                // Two equal-weight halves of 126.5 dp each: the top one stays transparent so the
                // band shows through, and the bottom one gets a lighter tint.
                Column(modifier = Modifier.fillMaxSize()){
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(Color.Transparent),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(if (isLight()) secondaryVioletLight.copy(alpha = 0.48f) else blackDark92),
                    )
                }
                // Drawn after the Column so it lies over both halves; the 16 dp inset leaves the
                // tint visible as a frame, and the clip and the border share one shape, square at
                // the start edge and rounded 4 dp at the end edge.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .clip(RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp))
                        .border(
                            1.dp,
                            MaterialTheme.colors.onSecondary,
                            RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                        )
                ) {
                    // Every argument comes from the nested abstract, with the authors joined into
                    // one string by getAuthorsFormattedString.
                    AbstractCover(
                        id = abstractData.abstract.id,
                        title = abstractData.abstract.title,
                        author = abstractData.abstract.authors.getAuthorsFormattedString(),
                        imageUrl = abstractData.abstract.thumbs.carouselThumb,
                        extra = abstractData.abstract,
                    )
                }
            }
        }
    }
}
