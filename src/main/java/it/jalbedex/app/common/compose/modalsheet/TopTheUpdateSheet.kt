/*
 * Draws the header of a bottom sheet for one TheUpdate: a left block with its publish date above
 * its title, and a close icon on the right that calls the given callback. The composable keeps no
 * visibility state, so the caller owns hiding the sheet. After the header row it emits two spacers
 * and a divider as siblings, which depend on the calling layout to stack them vertically below the
 * row.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.black60
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.theupdate.TheUpdate
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun TopTheUpdateSheet(
    theUpdateSheet: TheUpdate,
    hideTheUpdateBottomSheet: () -> Unit
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The inner row takes 90% of the outer row's width, leaving the last tenth for the close
        // icon column that follows it.
        Row(
            modifier = Modifier.fillMaxWidth(0.9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Indents the date and title 8dp from the sheet's left edge.
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                // The pattern "d MMMM" gives the day number and full month name with no year, for
                // example 5 March. The month name comes from the formatter's default locale.
                Text4Books(
                    text = theUpdateSheet.publishDate.format(DateTimeFormatter.ofPattern("d MMMM")),
                    color = if (isLight()) black60 else blackDark48,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text4Books(
                    text = theUpdateSheet.title,
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = archivio,
                    maxLines = 1
                )
            }
        }

        // fillMaxWidth here fills only the width the first row left over, and align(End) pins the
        // icon to the right edge of that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the 18dp icon is clickable, and tapping it just invokes
            // hideTheUpdateBottomSheet.
            Image(
                painterResource(id = R.drawable.close),
                contentDescription = "",
                modifier = Modifier
                    .size(18.dp)
                    .clickable { hideTheUpdateBottomSheet() }
                    .align(Alignment.End),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.backgroundFirst)
            )
        }
    }

    // The spacers give 16dp above and below the divider that separates this header from the
    // sheet's body.
    Spacer(modifier = Modifier.height(16.dp))

    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .width(1.dp),
        color = MaterialTheme.colors.onSecondary
    )

    Spacer(modifier = Modifier.height(16.dp))
}
