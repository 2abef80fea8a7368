/*
 * Draws a book cover tile whose background and text colours come from a SHA-1 hash of the id, with
 * an image loaded from a URL on top and a thin shaded strip along the start edge. getColorByHashId
 * picks the colour pair, using getFirstHeightByteOfHashString for the index and getColorTitle for
 * the matching text colour. While the image loads, a shimmer is shown; if loading fails,
 * AbstractCoverError draws the title and author in those colours, so a given id always gets the
 * same fallback look.
 */
package it.jalbedex.app.common.compose.abstracts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import it.jalbedex.app.common.compose.card.CardHeaderShimmer
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.primaryBlack
import it.jalbedex.app.common.theme.secondaryRed
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.common.theme.secondaryYellow
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import kotlin.math.abs

/**
 * The caller's modifier goes to the outer box, the image and the shadow container, so its size
 * rules apply to all three; only the outer box adds the hashed background.
 */
@Composable
fun <T> AbstractCover(
    id: String,
    title: String,
    author: String,
    imageUrl: String?,
    widthShadow: Dp = 8.39f.dp,
    paddingTitle: PaddingValues = PaddingValues(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
    paddingAuthor: PaddingValues = PaddingValues(horizontal = 16.dp),
    fontSizeTitle: TextUnit = 16.sp,
    fontSizeAuthor: TextUnit = 12.sp,
    lineHeightTitle: TextUnit = 20.sp,
    lineHeightAuthor: TextUnit = 20.sp,
    modifier: Modifier = Modifier.fillMaxSize(),
    extra: T,
    showShadow: Boolean = true,
) {
    // first is the background colour, second is the title text colour used by the error layout.
    val colorByHashId = getColorByHashId(id)
    BoxWithConstraints(
        propagateMinConstraints = false, modifier = modifier.background(colorByHashId.first), contentAlignment = Alignment.TopCenter
    ) {

        // allowHardware(false) makes Coil decode into a software bitmap. ContentScale.Crop fills
        // the bounds and cuts off the overflow. The loading and error slots take their sizes from
        // the enclosing BoxWithConstraints.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(imageUrl).allowHardware(false).build(),
            contentDescription = null,
            modifier = modifier,
            loading = { CardHeaderShimmer(this@BoxWithConstraints.maxWidth) },
            error = {
                AbstractCoverError(
                    title,
                    fontSizeTitle,
                    colorByHashId,
                    paddingTitle,
                    lineHeightTitle,
                    author,
                    fontSizeAuthor,
                    paddingAuthor,
                    lineHeightAuthor,
                    this@BoxWithConstraints.maxHeight,
                )
            },
            contentScale = ContentScale.Crop,
        )
        if (showShadow) {
            Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                // The strip runs the full height at the start edge. Its gradient goes from white
                // to 8% black under Multiply, so the white end leaves the cover unchanged and the
                // other end darkens it slightly.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(widthShadow)
                        .drawBehind {
                            drawRect(
                                Brush.horizontalGradient(listOf(Color.White, Color.Black.copy(alpha = 0.08f))),
                                blendMode = BlendMode.Multiply,
                            )
                        }
                )
            }
        }
    }
}

/**
 * Bold title at the top-left in the hashed text colour, with the author on one ellipsized line in
 * a white band pinned to the bottom.
 */
@Composable
private fun AbstractCoverError(
    title: String,
    fontSizeTitle: TextUnit,
    colors: Pair<Color, Color>,
    paddingTitle: PaddingValues,
    lineHeightTitle: TextUnit,
    author: String,
    fontSizeAuthor: TextUnit,
    paddingAuthor: PaddingValues,
    lineHeightAuthor: TextUnit,
    maxHeight: Dp
) {
    Box(
        Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Text4Books(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingTitle),
            color = colors.second,
            fontSize = fontSizeTitle,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
            textAlign = TextAlign.Start,
            lineHeight = lineHeightTitle,
            overflow = TextOverflow.Ellipsis,
        )
        // The band is a fixed share of the cover height: a maxHeight of 200.dp gives 200 × 0.162 =
        // 32.4.dp.
        Box(
            modifier = Modifier
                .height(maxHeight * 0.162f)
                .fillMaxWidth()
                .background(Color.White)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text4Books(
                text = author,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingAuthor),
                color = primaryBlack,
                fontSize = fontSizeAuthor,
                fontWeight = FontWeight.Medium,
                fontFamily = archivio,
                textAlign = TextAlign.Start,
                lineHeight = lineHeightAuthor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Primary and secondaryRed backgrounds get white text; secondaryYellow and secondaryViolet get
 * primaryBlack.
 */
@Composable
fun getColorByHashId(id: String): Pair<Color, Color> {
    val colors = listOf(
        primary,
        secondaryRed,
        secondaryYellow,
        secondaryViolet
    )
    // The index follows the list order above and must stay aligned with the cases in
    // getColorTitle. For example, a hash value of 10 gives 10 % 4 = 2, which is secondaryYellow
    // with primaryBlack text.
    val index = (getFirstHeightByteOfHashString(id) % colors.size).toInt()
    val cTitle = getColorTitle(index)
    return Pair(colors[index], cTitle)
}

/**
 * SHA-1 gives 20 bytes for the UTF-8 input. The first 8 are read big-endian, so byte 0 is the most
 * significant, and the absolute value is returned. The same string yields the same number on every
 * run.
 */
fun getFirstHeightByteOfHashString(input: String): Long {
    val md = MessageDigest.getInstance("SHA-1")
    val bytes = input.toByteArray(charset = Charsets.UTF_8)
    val digest = md.digest(bytes)
    val long = ByteBuffer.wrap(digest.take(8).toByteArray()).order(ByteOrder.BIG_ENDIAN).getLong()
    return abs(long)
}

@Composable
fun getColorTitle(i: Int): Color = when (i) {
    0 -> Color.White
    1 -> Color.White
    else -> primaryBlack
}
