/*
 * Draws the header row of a modal sheet: a bold concept text and an abstract title stacked on the
 * left, and a close icon on the right that calls the caller's dismiss callback. Below the header
 * come a 16dp gap, a divider and another 16dp gap. The sheet's visibility is not held here; the
 * caller owns it and passes `hideBottomSheet` in. A null pair, or a null half of it, shows empty
 * text instead of failing.
 */
package it.jalbedex.app.common.compose.modalsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.shorts.Concept

import kotlin.Pair

@Composable
fun TopShortSheet(pair: Pair<Concept, Abstract>?, hideBottomSheet:() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The text column takes 90% of the row's width, so the close column gets what is left.
            // For example, a 400dp row gives 360dp for the texts and 40dp for the icon.
            Column(
                modifier = Modifier.fillMaxWidth(0.9f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                // The concept text is kept to one line and ends in an ellipsis when too long, so
                // the header height does not depend on the text length.
                Text4Books(
                    text = pair?.first?.text ?: "",
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.height(2.dp))

                // The abstract title switches grey tone with `isLight()`, so it reads as secondary
                // text on both light and dark themes.
                Text4Books(
                    text = pair?.second?.title ?: "",
                    color = if (isLight()) black60 else blackDark48,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    maxLines = 1,
                )
            }
            // `fillMaxWidth` here fills only the width left over after the 90% text column. The
            // 3dp padding keeps the icon off the sheet edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                ,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The icon is tinted with the same colour as the concept text. It is aligned to
                // `End` so it sits at the right edge of its narrow column.
                Image(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .clickable {
                            // Tapping the icon only calls the callback; closing the sheet is left
                            // to the caller.
                            hideBottomSheet()
                        }
                        .align(Alignment.End),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.backgroundFirst),
                )
            }
        }

        // The same 16dp space above and below the divider spaces it evenly between the header and
        // the sheet content.
        Spacer(modifier = Modifier.height(16.dp))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .width(1.dp),
            color = MaterialTheme.colors.onSecondary,
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
