/*
 * Shows a media's chapters in a horizontal pager and builds one Page for each index the pager asks
 * for. The caller owns pagerState, and every callback is passed unchanged to each page together
 * with that page's position.
 */
package it.jalbedex.app.mediaread.ui

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import it.jalbedex.app.entity.chapter.Chapter
import it.jalbedex.app.entity.media.Media

/**
 * The chapters as pages of the reader's pager, one chapter a page.
 */
@Composable
internal fun Pages(
    media: Media,
    chapters: List<Chapter>,
    fontSize: Float,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onPreviousPressed: () -> Unit,
    onNextPressed: () -> Unit,
    onToggleFullScreen: () -> Unit,
    readSettings: Boolean,
    onSettingsClicked: () -> Unit,
) {
    // chapters[index] assumes the pager's page count does not exceed chapters.size; an index past
    // the end throws.
    HorizontalPager(state = pagerState, modifier = modifier, verticalAlignment = Alignment.Top) { index ->
        val chapter = chapters[index]
        // With 3 chapters, index 0 gets isFirst and index 2 gets isLast; a single chapter gets
        // both flags.
        Page(
            media = media,
            title = chapter.title,
            body = chapter.body,
            fontSize = fontSize,
            totalPages = chapters.size,
            onNext = onNextPressed,
            onPrevious = onPreviousPressed,
            pageIndex = index,
            isLast = index == chapters.lastIndex,
            isFirst = index == 0,
            onToggleFullScreen = onToggleFullScreen,
            readSettings = readSettings,
            onSettingsClicked = onSettingsClicked,
        )
    }
}
