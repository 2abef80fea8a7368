/*
 * Renders a chapter table of contents as a full-screen column with a back-navigation top bar, a
 * divider and a lazily built list of chapter rows. The highlighted row is derived from the shared
 * PagerState instead of separate selection state, so it follows whichever page the pager currently
 * shows.
 */
package it.jalbedex.app.mediaread.ui.contents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.common.compose.topappbar.IconType
import it.jalbedex.app.entity.chapter.Chapter

/**
 * Every row gets the same argument-free onContentClicked callback, so any per-row handling depends
 * on what MediaContent does with its position and pagerState.
 */
@Composable
fun MediaContents(
    title: String,
    chapters: List<Chapter>,
    pagerState: PagerState,
    onBackClick: () -> Unit = {},
    onContentClicked: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The back icon's click is routed straight to onBackClick, which defaults to doing
        // nothing.
        JalbeDexTopAppBar(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            textSize = 14.sp,
            type = IconType.Back,
            onNavigationClicked = onBackClick
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary
        )

        // The 24dp vertical padding sits above the first row and below the last one, not between
        // rows.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 24.dp),
        ) {
            // The list index doubles as the row position and the selection test, so with
            // currentPage 2 the third chapter is selected; only the final row, where index equals
            // lastIndex, hides its divider.
            itemsIndexed(chapters) { index, chapter ->
                MediaContent(
                    number = chapter.number,
                    position = index,
                    title = chapter.title,
                    selected = index == pagerState.currentPage,
                    onClick = onContentClicked,
                    hideDivider = index == chapters.lastIndex,
                    pagerState = pagerState
                )
            }
        }
    }
}
