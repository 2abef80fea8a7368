/*
 * Renders the header of a modal sheet for a generic item: a clickable thumbnail-and-titles area on
 * the left, a close icon on the right, then spacing and a divider. The item's runtime type decides
 * both the thumbnail shape and which callback a tap sends the item's id to, so only Abstract and
 * Article items navigate. The close icon just calls hideBottomSheet and leaves any dismissing to
 * the caller.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.compose.abstracts.AbstractCover
import it.jalbedex.app.common.extension.jalbeDexPainter
import it.jalbedex.app.common.list.authors
import it.jalbedex.app.common.list.id
import it.jalbedex.app.common.list.image
import it.jalbedex.app.common.list.title
import it.jalbedex.app.common.list.titleSheet
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.blackDark96
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article

@Composable
fun <T> TopSheet(
    item: T,
    openAbstract: (String) -> Unit,
    openArticle: (String) -> Unit,
    hideBottomSheet: () -> Unit
){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Takes 90% of the width. The Row measures its children in order, so the close column
        // after it gets only what remains: on a 360dp-wide sheet this area gets 324dp and the
        // close column gets 36dp.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .clickable {
                    // Items that are neither Abstract nor Article match no branch, so tapping them
                    // does nothing.
                    when (item) {
                        is Abstract -> {
                            openAbstract(item.id)
                        }

                        is Article -> {
                            openArticle(item.id)
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same type check as the click handler picks the thumbnail, so a tappable Abstract
            // always shows the cover layout.
            when (item) {
                is Abstract -> {
                    // Portrait 48x66 frame with only the trailing corners rounded. Clipping comes
                    // before the border so the cover and its outline share the same shape.
                    Box(
                        modifier = Modifier
                            .size(width = 48.dp, height = 66.dp)
                            .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                            .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Gets the values taken out of the item through the list helpers and also
                        // the whole item as extra.
                        AbstractCover(
                            id = id(item),
                            title = title(item),
                            author = authors(item),
                            imageUrl = image(item),
                            widthShadow = 2.5.dp,
                            paddingTitle = PaddingValues(5.dp, 3.75.dp, 3.75.dp, 3.75.dp),
                            paddingAuthor = PaddingValues(horizontal = 5.dp),
                            fontSizeTitle = 5.sp,
                            fontSizeAuthor = 3.75.sp,
                            lineHeightTitle = 6.sp,
                            lineHeightAuthor = 6.sp,
                            extra = item
                        )
                    }
                }

                // Any other item gets a square thumbnail with a dark overlay
                else -> {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .border(1.dp, MaterialTheme.colors.onSecondary, RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = jalbeDexPainter(url = image(item)),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            contentScale = ContentScale.Inside
                        )
                        // Drawn after the image, so it sits on top and dims it with blackDark96 at
                        // 16% alpha.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(blackDark96.copy(alpha = .16f))
                        )
                    }
                }
            }

            // Fixed 8dp gap between the thumbnail, whichever shape it has, and the text column.
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Single-line label from titleSheet, whose colour switches on isLight(): black60
                // in light mode, blackDark48 otherwise.
                Text4Books(
                    text = titleSheet(item),
                    color = if (isLight()) black60 else blackDark48,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Bold title below the label, also limited to one line so a long title cannot wrap
                // onto more lines.
                Text4Books(
                    text = title(item),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    maxLines = 1
                )
            }

        }
        // Fills whatever width the left area left over. The 3dp padding keeps the icon off the
        // edge, and align(End) pins it to the right side of that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tinted with backgroundFirst, the same theme colour as the bold title. The click
            // target is only the 18dp icon, not the whole column.
            Image(
                painter = painterResource(id = R.drawable.close),
                contentDescription = "",
                modifier = Modifier.size(18.dp).clickable { hideBottomSheet() }.align(alignment = Alignment.End),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
            )
        }
    }
    // These spacers and the divider are emitted outside the Row, so they appear below it only when
    // the caller places TopSheet in a vertical layout such as a Column.
    Spacer(modifier = Modifier.height(16.dp))
    // Drawn in onSecondary, the same colour as the thumbnail borders, and set apart from the row
    // and from what follows by the 16dp spacers on each side.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .width(1.dp),
        color = MaterialTheme.colors.onSecondary
    )
    Spacer(modifier = Modifier.height(16.dp))
}
