/*
 * Renders the chapter list of a detail screen in Jetpack Compose. detailChaptersItem adds a
 * header, a spacer and one DetailChapterItem row per chapter to a lazy list, passing each
 * chapter's list position as the click index and the list size as chapterCount. Each row shows a
 * zero-padded number, a clickable title with an arrow or lock icon chosen by canRead, and a
 * divider whose placement depends on whether the row is the last one. Two previews draw a single
 * row in the light and dark themes.
 */
package it.jalbedex.app.common.compose.detail

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.R
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.black20
import it.jalbedex.app.common.theme.blackDark32
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.chapter.ChapterInfo

/**
 * Draws one chapter row. The number decides layout: a row whose number equals chapterCount is
 * treated as last, for example number 5 of 5 chapters. The index is only handed back through
 * onChapterClicked.
 */
@Composable
fun DetailChapterItem(
    number: Int,
    index: Int,
    title: String,
    canRead: Boolean,
    onChapterClicked: (chapterIndex: Int) -> Unit = { /* doNothing */ },
    chapterPadding: PaddingValues = PaddingValues(horizontal = 20.dp),
    chapterCount: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(chapterPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The number is padded to two digits, so 7 shows as "07" and 12 stays "12". Rows that are
        // not last add 16dp of bottom padding under the number.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // chapter number
            Text4Books(
                text = number.toString().padStart(2, '0'),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
                modifier = if (number != chapterCount) Modifier.padding(bottom = 16.dp) else Modifier
            )
            Spacer(modifier = Modifier.width(15.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only this title row is clickable, not the number or the divider. It reports the
                // list index, not the chapter number, and it fires whether or not canRead is true.
                Row(
                    modifier = Modifier.clickable {
                        onChapterClicked(index)
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // chapter title
                    Text4Books(
                        text = title,
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = archivio,
                        lineHeight = 20.sp,
                        modifier = Modifier.weight(1f)
                    )
                    // The title has weight(1f), so it takes the space left over. That pushes this
                    // 30dp gap and the icon to the right edge even when the title is short.
                    Spacer(modifier = Modifier.width(30.dp))
                    // chapter locked or arrow
                    Image(
                        painter = painterResource(
                            id = when (canRead) {
                                // A readable chapter shows an 11dp arrow with 2dp of top padding.
                                // A locked one shows a 14dp lock with no top padding.
                                true -> {
                                    R.drawable.arrow_right
                                }
                                false -> {
                                    R.drawable.locked
                                }
                            }
                        ),
                        modifier = Modifier
                            .align(
                                Alignment.Top
                            )
                            .padding(top = if (canRead) 2.dp else 0.dp)
                            .size(if (canRead) 11.dp else 14.dp),
                        colorFilter = ColorFilter.tint(
                            color = when (isLight()) {
                                // The tint comes from isLight() rather than from MaterialTheme
                                // colors, so the icon gets black20 on a light theme and
                                // blackDark32 on a dark one.
                                true -> black20
                                false -> blackDark32
                            }
                        ),
                        contentDescription = null
                    )
                }
                // On rows that are not last, the divider sits inside the right column. It starts
                // after the number and the 15dp spacer, with 16dp of space above and below it.
                if (number != chapterCount) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.onSecondary
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // On the last row, the divider sits in the outer column instead, so it spans the full
        // padded width. It comes after a 24dp gap and has no space below it.
        if (number == chapterCount) {
            Spacer(modifier = Modifier.height(24.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary
            )
        }
    }
}

/**
 * Adds the chapter section to a LazyColumn or LazyRow scope. Every row gets the same canRead, so
 * all chapters are either readable or locked together.
 */
fun LazyListScope.detailChaptersItem(
    chapters: List<ChapterInfo>,
    canRead: Boolean,
    onChapterClicked: (chapterIndex: Int) -> Unit,
    titlePadding: PaddingValues = PaddingValues(0.dp),
    chapterPadding: PaddingValues = PaddingValues(horizontal = 20.dp)
) {
    // The header and the spacer below it are separate lazy items, so they scroll away like chapter
    // rows.
    item {
        Text4Books(
            text = stringResource(id = R.string.COMMON_detail_chapters),
            color = MaterialTheme.colors.backgroundFirst,
            fontFamily = archivio,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(titlePadding)
        )
    }
    item {
        Spacer(modifier = Modifier.height(24.dp))
    }

    // index here is the position in chapters, and chapters.size becomes chapterCount for every
    // row. For example, with 3 chapters the row numbered 3 draws the full-width closing divider.
    itemsIndexed(chapters) { index, chapter ->
        DetailChapterItem(
            number = chapter.number,
            index = index,
            title = chapter.title,
            canRead = canRead,
            onChapterClicked = onChapterClicked,
            chapterPadding = chapterPadding,
            chapterCount = chapters.size,
        )
    }
}

/**
 * Passing number 1 with chapterCount 2 previews a row that is not last, so the inner divider
 * layout is shown.
 */
@Preview(showBackground = true)
@Composable
private fun DetailChapterItemPreview() {
    JalbeDexTheme(false) {
        DetailChapterItem(
            number = 1,
            index = 0,
            title = stringResource(id = R.string.PREVIEW_detail_tit_custom_chapter),
            canRead = true,
            chapterCount = 2
        )
    }
}

@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun DetailChapterItemDarkPreview() {
    // The theme is forced dark with true, matching the night uiMode of this preview.
    JalbeDexTheme(true) {
        DetailChapterItem(
            number = 1,
            index = 0,
            title = stringResource(id = R.string.PREVIEW_detail_tit_custom_chapter),
            canRead = true,
            chapterCount = 2
        )
    }
}
