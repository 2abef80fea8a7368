/*
 * Renders suggested search keywords as a vertical list of tappable rows, each holding the keyword
 * text and a trailing arrow, with dividers between rows. The keywords are read through
 * currentOrPrevious() on a LazyData value, and the list shows while keywords exist or while
 * loading is reported. A tap on a row passes that row's keyword string to onKeywordClick.
 */
package it.jalbedex.app.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.blackDark48
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.suggested.Keywords

@Composable
fun KeyWordList(
    suggestedKeywords: LazyData<Keywords>,
    onKeywordClick: (String) -> Unit = {}
) {
    val keywordsString = suggestedKeywords.currentOrPrevious()?.keywords

    // Nothing is drawn when there are no keywords and nothing is loading; while loading with a
    // null or empty list, only the 16dp top spacer appears.
    if (!keywordsString.isNullOrEmpty() || suggestedKeywords.isLoading()) {
        Spacer(Modifier.height(16.dp))
        keywordsString?.forEachIndexed { index, keywords ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
                    .clickable { onKeywordClick(keywords) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text4Books(
                    text = keywords,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.backgroundFirst,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = archivio
                )
                // The weighted spacer takes the free width, pushing the arrow to the row's end,
                // inside the 16dp end padding.
                Spacer(modifier = Modifier.weight(weight = 1f))
                // The arrow has no content description, and its tint switches between black20 and
                // blackDark48 with the light or dark theme.
                Image(
                    painter = painterResource(id = it.jalbedex.app.common.R.drawable.arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(color = if (isLight()) black20 else blackDark48)
                )
            }
            Spacer(Modifier.height(16.dp))
            // Dividers go only between rows: with three keywords, indices 0 and 1 get one and
            // index 2 does not, while every row still gets both 16dp spacers.
            if (index < keywordsString.size - 1) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onSecondary,
                    thickness = 1.dp
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
