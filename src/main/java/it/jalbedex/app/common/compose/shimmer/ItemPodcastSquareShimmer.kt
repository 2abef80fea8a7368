package it.jalbedex.app.common.compose.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.theme.JalbeDexTheme

/**
 * Written for the skill modules' loading row (no body of it came with the app): a cover of the
 * given size and three shimmering lines as tall as the title, description and category texts.
 * With notBigger the lines keep fixed widths instead of filling the row.
 */
@Composable
fun ItemPodcastSquareShimmer(
    paddingLeftContent: Dp,
    heightImage: Dp,
    widthImage: Dp,
    titleHeight: TextUnit,
    descriptionHeight: TextUnit,
    categoryHeight: TextUnit,
    notBigger: Boolean = false,
) {
    val density = LocalDensity.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = paddingLeftContent),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ShimmerBox(Modifier.size(width = widthImage, height = heightImage).clip(RoundedCornerShape(4.dp)))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            listOf(titleHeight to 160.dp, descriptionHeight to 200.dp, categoryHeight to 80.dp).forEach { (height, width) ->
                val line = Modifier.height(with(density) { height.toDp() })
                ShimmerBox(
                    (if (notBigger) line.width(width) else line.fillMaxWidth(width / 200.dp))
                        .clip(RoundedCornerShape(4.dp)),
                )
            }
        }
    }
}

@Preview
@Composable
private fun ItemPodcastSquareShimmerPreview() {
    JalbeDexTheme(false) {
        ItemPodcastSquareShimmer(0.dp, 46.dp, 66.dp, 20.sp, 16.sp, 16.sp, notBigger = true)
    }
}
