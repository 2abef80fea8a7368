/*
 * Composes the detail screen for one abstract from an AbstractData and the screen's AbstractState.
 * The screen is a scrolling list of sections with a fixed footer beneath it, followed by a top bar
 * that fades with scroll, the toolbar actions and the book-denied overlay. AbstractContent is
 * built once with every callback, the scroll state and two observed State values. Calling it with
 * an AbstractData emits the whole tree. Which sections appear depends on the audiobook extra, the
 * catchline, concepts, experts and categories. Chapter access and footer unlocks depend on the
 * abstract's free flag and the user's premium and freemium flags.
 */
package it.jalbedex.app.core.abstracts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.detail.detailAuthorsItem
import it.jalbedex.app.common.compose.detail.detailChaptersItem
import it.jalbedex.app.common.compose.detail.DetailExpert
import it.jalbedex.app.common.compose.detail.DetailFooterAbstract
import it.jalbedex.app.common.compose.detail.detailTipsItem
import it.jalbedex.app.common.compose.detail.ToolbarAbstractActions
import it.jalbedex.app.common.compose.topappbar.JalbeDexTopAppBar
import it.jalbedex.app.core.abstracts.data.AbstractData
import it.jalbedex.app.core.abstracts.data.AbstractState
import it.jalbedex.app.entity.abstracts.EExtraType
import it.jalbedex.app.entity.horizontal.HorizontalList
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.Dp

/**
 * Holds the callbacks and observed values for one screen while invoke supplies the data on each
 * composition. firstVisibleItemIndex and percent are State objects, so reading their value inside
 * invoke makes the top bar recompose as they change.
 */
internal class AbstractContent(
    private val onBack: () -> Unit,
    private val onDotsClicked: (String, String?) -> Unit,
    private val state: AbstractState,
    private val onToggleBookDenied: () -> Unit,
    private val onShopClicked: () -> Unit,
    private val scrollState: LazyListState,
    private val paddingValues: PaddingValues,
    private val onBookClicked: () -> Unit,
    private val onLibraryClicked: () -> Unit,
    private val onDownloadClicked: () -> Unit,
    private val onDownloadStopClicked: () -> Unit,
    private val onDownloadCompletedClicked: () -> Unit,
    private val openShort: (Int) -> Unit,
    private val onExpertClicked: (String) -> Unit,
    private val onReadClicked: (Int?) -> Unit,
    private val onToggleInfo: () -> Unit,
    private val onHorizontalListClicked: (HorizontalList) -> Unit,
    private val onListenClicked: () -> Unit,
    private val firstVisibleItemIndex: State<Int>,
    private val percent: State<Float>
) {

    /**
     * The operator modifier lets callers write content(abstractData), so the class instance can be
     * used like a composable function.
     */
    @Composable
    operator fun invoke(abstractData: AbstractData) {
        // The outer column holds the list and then the footer, and every later element in invoke
        // is emitted after this column in the caller's scope.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weight of 1f gives the list whatever height the footer leaves, so the footer
            // stays pinned below the scrolling area. The image is the first item, at index 0,
            // which is the index the top bar alpha logic checks.
            LazyColumn(
                state = scrollState,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(weight = 1f)
            ) {
                item {
                    AbstractItemImage(
                        abstractData = abstractData,
                        paddingValues = paddingValues
                    )
                }
                item {
                    SpacerHeight(height = 20.dp)
                }

                // If there is an extra
                val extraAudiobook = abstractData.abstract.extras
                    .firstOrNull { it.type == EExtraType.FULL_AUDIO_BOOK }
                // sold is null when the abstract has no FULL_AUDIO_BOOK extra, and in that case
                // neither button below is added.
                val sold = extraAudiobook?.qty

                // The buy button is shown when quantity is 0 and a checkout URL exists, and the
                // audio button when quantity is above 0. For example, qty 0 with a URL shows the
                // buy button, qty 3 shows the audio button, and qty 0 with a null or empty URL
                // shows no button at all.
                if (sold == 0 && !extraAudiobook?.checkoutUrl.isNullOrEmpty()) {
                    item {
                        AbstractItemBuyButton(
                            onBookClicked = onBookClicked
                        )
                    }
                } else if (sold != null && sold > 0) {
                    item {
                        AbstractItemAudioButton(
                            extraFullAudio = extraAudiobook,
                            onBookClicked = onBookClicked
                        )
                    }
                }
                item {
                    SpacerHeight(height = 20.dp)
                }

                item {
                    AbstractItemTitle(abstractData)
                }
                item {
                    SpacerHeight(height = 12.dp)
                }

                item {
                    AbstractItemAuthors(abstractData)
                }

                item {
                    SpacerHeight(28.dp)
                }

                // The catchline row is omitted when it is null, but the 24 dp spacer after it is
                // always added.
                if (abstractData.abstract.catchline != null) {
                    item {
                        AbstractCatchlineItem(abstractData)
                    }
                }

                item {
                    SpacerHeight(24.dp)
                }

                item {
                    AbstractListenTimeItem(abstractData)
                }

                // These three stacked spacers add up to 16 + 8 + 32 = 56 dp between the
                // listen-time row and the actions row.
                item {
                    SpacerHeight(16.dp)
                }

                item {
                    SpacerHeight(8.dp)
                }
                item {
                    SpacerHeight(32.dp)
                }

                item {
                    AbstractActionsItem(
                        abstractData = abstractData,
                        state = state,
                        onShopClicked = onShopClicked,
                        onLibraryClicked = onLibraryClicked,
                        onDownloadClicked = onDownloadClicked,
                        onDownloadStopClicked = onDownloadStopClicked,
                        onDownloadCompletedClicked = onDownloadCompletedClicked
                    )
                }

                // The spacers stack to 16 + 8 + 28 = 52 dp above the summary.
                item {
                    SpacerHeight(16.dp)
                }

                item {
                    SpacerHeight(8.dp)
                }

                item {
                    SpacerHeight(28.dp)
                }

                item {
                    AbstractSummaryItem(abstractData)
                }

                // Concepts
                val bookShorts = state.bookShorts.dataOrNull()
                // The safe calls yield null when bookShorts or its short is missing, and
                // isNullOrEmpty treats that like an empty list, so the whole concepts block with
                // its spacers is skipped. AbstractItemShorts is given state rather than
                // bookShorts, so it reads the concepts from state itself.
                if (bookShorts?.short?.concepts.isNullOrEmpty().not()) {
                    item {
                        SpacerHeight(16.dp)
                    }
                    item {
                        SpacerHeight(8.dp)
                    }
                    item {
                        AbstractItemShorts(
                            state = state,
                            openShort = openShort
                        )
                    }
                    item {
                        SpacerHeight(8.dp)
                    }
                }

                item {
                    SpacerHeight(24.dp)
                }

                // Chapters
                item {
                    SpacerHeight(8.dp)
                }

                // Like detailTipsItem and detailAuthorsItem, this is called directly in the list
                // scope instead of inside item. canRead is true when any of the free, 4books
                // premium or freemium flags is set, which is the same condition the footer uses
                // for reading. A tapped chapter's index goes to onReadClicked.
                detailChaptersItem(
                    chapters = abstractData.abstract.chapters,
                    canRead = abstractData.abstract.free || abstractData.user.is4booksPremium || abstractData.user.isFreemium,
                    onChapterClicked = onReadClicked,
                    chapterPadding = PaddingValues(horizontal = 20.dp)
                )

                // Tips
                item {
                    SpacerHeight(16.dp)
                }

                // Tips are taken from the abstract's purpose field and padded 20 dp on each side.
                detailTipsItem(
                    tips = abstractData.abstract.purpose,
                    padding = PaddingValues(start = 20.dp, end = 20.dp)
                )

                // Authors
                item {
                    SpacerHeight(24.dp)
                }

                item {
                    SpacerHeight(8.dp)
                }

                detailAuthorsItem(
                    authors = abstractData.abstract.authors,
                )

                // Experts who recommend the book; a tap opens the expert's page.
                abstractData.abstract.experts.forEach { expert ->
                    item {
                        // One list item is added per expert, so an empty experts list adds
                        // nothing. The clicked expert's id is forwarded to onExpertClicked.
                        DetailExpert(
                            expert = expert,
                            onClick = { onExpertClicked(it.id) },
                            values = PaddingValues(horizontal = 20.dp, vertical = 8.dp)
                        )
                    }
                }

                item {
                    SpacerHeight(16.dp)
                }

                item {
                    SpacerHeight(8.dp)
                }

                item {
                    // The info section receives the whole state together with onToggleInfo, so its
                    // toggle goes through the screen's callback rather than local state.
                    AbstractItemInfo(
                        abstractData = abstractData,
                        state = state,
                        onToggleInfo = onToggleInfo
                    )
                }

                // Topics
                item {
                    // These spacers stack to 24 + 8 + 28 = 60 dp before the categories row.
                    SpacerHeight(24.dp)
                }

                item {
                    SpacerHeight(8.dp)
                }

                item {
                    SpacerHeight(28.dp)
                }

                // The topics row is left out when the abstract has no categories, and its clicks
                // are forwarded to onHorizontalListClicked.
                if (abstractData.abstract.categories.isNotEmpty()) {
                    item {
                        AbstractItemCategory(
                            abstractData = abstractData,
                            onHorizontalListClicked = onHorizontalListClicked
                        )
                    }
                }

                item {
                    // The 80 dp spacer at the end of the list leaves blank room after the last
                    // section.
                    SpacerHeight(80.dp)
                }
            }

            // Audio counts as available only when the abstract's audio length is above zero
            // seconds.
            val isAudiobookAvailable = abstractData.abstract.audio.seconds > 0
            // isEbookAvailable and isDownloadAvailable use the same three flags, so the footer's
            // read and audio unlocks are always equal. The latter is passed as isAudioUnlocked.
            val isEbookAvailable =
                abstractData.user.is4booksPremium || abstractData.abstract.free || abstractData.user.isFreemium
            val isDownloadAvailable =
                abstractData.user.is4booksPremium || abstractData.abstract.free || abstractData.user.isFreemium
            // The footer is outside the LazyColumn and so does not scroll. Its read action passes
            // null to onReadClicked, while a chapter tap passes that chapter's index.
            DetailFooterAbstract(
                hasAudio = isAudiobookAvailable,
                isReadUnlocked = isEbookAvailable,
                isAudioUnlocked = isDownloadAvailable,
                onReadClick = { onReadClicked(null) },
                onListenClick = onListenClicked
            )
        }

        // The top bar fades with the scroll progress while the first item is visible
        val alpha = when (firstVisibleItemIndex.value) {
            // While the first item is the top visible one, alpha follows percent. Once the list
            // has scrolled past it, alpha is fixed at 1. For example, index 0 with percent 0.4
            // gives 40% opacity, and index 2 gives full opacity.
            0 -> {
                percent.value
            }
            else -> 1f
        }

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                        .alpha(alpha)
            ) {
                // This box matches the top padding and is filled with the background colour, so
                // the area above the app bar fades together with the bar as part of the same
                // column.
                Box(modifier = Modifier
                    .height(paddingValues.calculateTopPadding())
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background))

                // The app bar shows the abstract's title at 14 sp on the background colour.
                JalbeDexTopAppBar(
                    title = abstractData.abstract.title,
                    textSize = 14.sp,
                    backgroundColor = MaterialTheme.colors.background
                )

                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSecondary
                )
            }
        }

        // The toolbar actions are emitted outside the faded column, so the alpha never affects
        // them.
        ToolbarAbstractActions(
            abstract = abstractData.abstract,
            onBack = onBack,
            onDotsClicked = onDotsClicked
        )

        // Visibility comes from state.bookDenied. Closing calls onToggleBookDenied, and the
        // overlay's shop action reuses onShopClicked.
        BookDenied(
            visible = state.bookDenied,
            abstract = abstractData.abstract,
            onClose = onToggleBookDenied,
            onShopClicked = onShopClicked
        )
    }

}

/**
 * This helper adds a fixed-height Spacer and is used for all the vertical gaps between list items.
 */
@Composable
private fun SpacerHeight(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}
