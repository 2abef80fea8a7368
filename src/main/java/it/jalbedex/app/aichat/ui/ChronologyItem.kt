/*
 * Renders one chat-history entry as a swipe-to-delete row, plus a shimmering placeholder list for
 * while entries load. ChronologyItem keeps a horizontal offset in remembered state: the draggable
 * modifier adds each drag delta to it, the content Column is shifted by that offset, and a red
 * layer with a delete icon beneath shows through the uncovered gap. When a drag ends past a
 * width-derived threshold, the caller's callback receives the item id; otherwise the row snaps
 * back to rest. ChronologyItemLoading draws fixed-height bars sized like the date and title lines.
 */
package it.jalbedex.app.aichat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.placeholder.PlaceHolder
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.aiChat.Chronology

import kotlin.math.abs
import kotlin.math.roundToInt

import org.threeten.bp.format.DateTimeFormatter

@Composable
fun ChronologyItem(chatItem: Chronology, onDeleteChronologyItem: (String) -> Unit) {

    // Offset in pixels: negative means dragged left, positive means dragged right. It is
    // remembered per composition, so it survives recomposition but not removal of the item.
    val offsetX = remember { mutableFloatStateOf(0f) }
    // Each drag event adds its delta with no clamping, so the row can be pulled any distance in
    // either direction.
    val draggableState = rememberDraggableState { delta ->
        offsetX.floatValue += delta
    }
    // BoxWithConstraints exposes the incoming maxWidth, which sets the delete threshold below. For
    // example, maxWidth 1080px gives 1080 / 1.3 ≈ 830.8px. A maxWidth of 0 falls back to 200dp
    // converted with the current density.
    BoxWithConstraints {
        // Horizontal drag distance beyond which the item is deleted
        val width = if (this.constraints.maxWidth > 0) constraints.maxWidth / 1.3f
        else LocalDensity.current.run { 200.dp.toPx() }

        // The red layer fills the item, and the Column drawn on top hides it while the offset is
        // 0.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Red),
            contentAlignment = if (offsetX.floatValue < 0) Alignment.CenterEnd else Alignment.CenterStart,
        ) {
            Image(
                painter = painterResource(R.drawable.delete),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 32.dp, vertical = 0.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            // The offset comes before the background, so the opaque background moves with the
            // content and uncovers the red layer behind it.
            Column(
                modifier = Modifier
                    .offset { IntOffset(offsetX.floatValue.roundToInt(), 0) }
                    .background(MaterialTheme.colors.background)
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .draggable(
                        orientation = Orientation.Horizontal,
                        state = draggableState,
                        onDragStarted = { offsetX.floatValue = 0f },
                        onDragStopped = {
                            if (abs(offsetX.floatValue) > width) {
                                // Only the id is passed out; removing the item from the list is
                                // left to the caller.
                                onDeleteChronologyItem.invoke(chatItem.id)
                                // Returning early skips the reset, so the row stays shifted while
                                // the caller handles the deletion.
                                return@draggable
                            }
                            offsetX.floatValue = 0f
                        }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.padding(bottom = 16.dp))

                // Formats the date as day and full month name, for example "5 March"; the month
                // name follows the default locale. A null createdAt yields an empty line that
                // keeps its 20sp line height.
                val date = chatItem.createdAt?.format(DateTimeFormatter.ofPattern("d MMMM")) ?: ""
                Text4Books(
                    text = date,
                    color = blackDark32,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.padding(bottom = 4.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives the title all width left over after the arrow, so long
                    // titles are ellipsized and the arrow stays at the right edge.
                    Text4Books(
                        text = chatItem.title,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = archivio,
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.padding(end = 16.dp))
                    Image(
                        painter = painterResource(R.drawable.arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        colorFilter = ColorFilter.tint(if (isLight()) black20 else blackDark48)
                    )
                }
                Spacer(modifier = Modifier.padding(bottom = 16.dp))

                JalbeDexDivider(PaddingValues(0.dp))
            }
        }
    }

}

@Composable
fun ChronologyItemLoading() {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // Three skeleton entries are drawn, each a 12dp bar and a 16dp bar, matching the date and
        // title font sizes.
        repeat(3) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = with(PlaceHolder) {
                        // The padding comes before placeholder, so the shimmer is inset 16dp from
                        // each side within the full-width, fixed-height box.
                        Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .placeholder(
                                visible = true,
                                highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                            )
                    },
                )
                Spacer(modifier = Modifier.padding(bottom = 4.dp))
                Box(
                    modifier = with(PlaceHolder) {
                        Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .placeholder(
                                visible = true,
                                highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                            )
                    },
                )
            }
        }
    }
}

@Preview
@Composable
private fun ChronologyItemPreview() {
    // The preview is private, so it is used only for IDE rendering and cannot be called from other
    // files.
    JalbeDexTheme(false) { ChronologyItemLambda1() }
}
