/*
 * Draws a static loading skeleton for one short item card: a bordered, shadowed 200dp card holding
 * a full-width top bar, then a row with a tall thumbnail block beside two text lines. Every grey
 * block uses the PlaceHolder shimmer modifier with visible fixed to true. The composable takes no
 * parameters and holds no state, so it looks the same on every call.
 */
package it.jalbedex.app.common.compose.shorts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.extension.coloredShadow
import it.jalbedex.app.common.placeholder.PlaceHolder
import it.jalbedex.app.common.theme.black10
import it.jalbedex.app.common.theme.blackDark88
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primaryBlack

@Composable
fun ShortItemShimmer() {
    // placeholder and shimmer are members of PlaceHolder
    with(PlaceHolder) {
        Box(
        ) {
            // Padding comes first in the chain, so it acts as an outer margin and the shadow,
            // border and clip all sit inside it. The border colour follows isLight so the outline
            // stays visible on both themes. Clip comes last so the shimmer children are cut to the
            // same 8dp corners.
            Column(
                modifier = Modifier.fillMaxWidth().height(200.dp)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .coloredShadow(
                        color = primaryBlack,
                        alpha = 0.04f,
                        shadowRadius = 8.dp,
                    )
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = if (isLight()) black10 else blackDark88
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clip(RoundedCornerShape(8.dp)),
            ) {
                // Height budget: 200dp minus 2×8dp vertical margin leaves 184dp, and minus 2×16dp
                // inner padding leaves 152dp. The 14dp top bar plus the 6dp spacer use 20dp, so at
                // most 132dp remain for the row below.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    // Top bar spanning the full inner width of the card.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp)
                            .placeholder(
                                visible = true,
                                highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                            )
                    )
                       Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        verticalAlignment = Alignment.Top
                    ) {
                        // Thumbnail block, 50dp wide and 80dp tall. Its rounded background is
                        // transparent, so what shows is the placeholder's shimmer.
                        Box(
                            modifier = Modifier
                                .height(80.dp)
                                .width(50.dp)
                                .background(
                                    shape = RoundedCornerShape(8.dp),
                                    color = Color.Transparent
                                )
                                .placeholder(
                                    visible = true,
                                    highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                                )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Takes the width left after the 50dp thumbnail and 8dp gap, so both
                        // fillMaxWidth lines end at the card's inner edge.
                        Column {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(12.dp)
                                    .placeholder(
                                        visible = true,
                                        highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                                    )
                            )

                            // The weighted spacer pushes the 10dp line down, away from the 12dp
                            // line, by whatever height is left in this column.
                            Spacer(modifier = Modifier.weight(1f))

                            Box(
                                modifier = Modifier.fillMaxWidth().height(10.dp)
                                    .placeholder(
                                        visible = true,
                                        highlight = PlaceHolder.PlaceholderHighlight.shimmer()
                                    )
                            )
                            // Keeps a 24dp gap under the lower line so it does not sit flush with
                            // the bottom of the column.
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }
            }
        }
    }
}
