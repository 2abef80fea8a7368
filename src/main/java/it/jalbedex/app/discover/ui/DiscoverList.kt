/*
 * Builds the scrolling Discover screen from a DiscoverState and does nothing when the state has no
 * user data at all. The column runs top to bottom in a fixed order: a paths list or the company,
 * free-book, update and suggested block, then daily shorts, skills, continue-with, news, most
 * viewed, series, podcast, articles, liked categories, and finally the quote card with its
 * buttons. Most sections use one gate: a section appears when its LazyData holds a non-empty
 * current or previous value or is still loading. User actions are handed to the callbacks passed
 * in, and a second full-size Box overlays an animated snackbar driven by state.feedbackUpdated. No
 * state is kept here beyond the scroll state, a coroutine scope and two remembered click lambdas.
 */
package it.jalbedex.app.discover.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.divider.JalbeDexDivider
import it.jalbedex.app.common.compose.horizontal.AbstractsHorizontalList
import it.jalbedex.app.common.compose.horizontal.ArticlesHorizontalList
import it.jalbedex.app.common.compose.horizontal.PodcastHorizontalList
import it.jalbedex.app.common.compose.quote.CardQuote
import it.jalbedex.app.common.compose.quote.CardUI
import it.jalbedex.app.common.compose.quote.QuoteButtons
import it.jalbedex.app.common.compose.snakbar.SnackBar
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.secondaryViolet
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.secondaryYellow
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.discover.data.DiscoverState
import it.jalbedex.app.discover.ui.categories.CategoriesSection
import it.jalbedex.app.discover.ui.categories.EmptyCategories
import it.jalbedex.app.discover.ui.paths.DetailB2bHomeCompanyItem
import it.jalbedex.app.discover.ui.paths.PathsHorizontalListItem
import it.jalbedex.app.discover.ui.promoted.FreeBookSectionItem
import it.jalbedex.app.discover.ui.promoted.NewsListSectionItem
import it.jalbedex.app.discover.ui.series.SeriesHorizontalListItem
import it.jalbedex.app.discover.ui.shorts.DailyShortsHorizontalListItem
import it.jalbedex.app.discover.ui.skills.EmptySkills
import it.jalbedex.app.discover.ui.skills.SkillHorizontalListItem
import it.jalbedex.app.discover.ui.theupdate.TheUpdateDiscoverSection
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.shorts.DailyShorts
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.theupdate.TheUpdate
import it.jalbedex.app.statistics.data.TypeListSave

import kotlinx.coroutines.delay

/**
 * Renders everything from the given state and reports interactions only through the lambdas, so
 * any change in what is shown has to come from a new DiscoverState. Several lambdas are shared by
 * many sections, for example onRetryClicked and onScrollPositionChange receive the HorizontalList
 * of whichever row fired them.
 */
@Composable
fun DiscoverList(
    state: DiscoverState,
    onScrollPositionChange: (HorizontalList, Int) -> Unit,
    onHorizontalListClicked: (
        horizontalList: HorizontalList,
        openDetail: Pair<String, SectionType>?,
    ) -> Unit,
    onAbstractClicked: (abstract: Abstract) -> Unit,
    onArticleClicked: (article: Article) -> Unit,
    onRetryClicked: (horizontalList: HorizontalList) -> Unit,
    onAbstractSeriesClicked: (series: AbstractSeries) -> Unit,
    onShareQuoteClicked: () -> Unit,
    onSkillClicked: (item: Skill) -> Unit,
    onPodcastClicked: (podcast: Podcast) -> Unit,
    onGetBitmap: (Bitmap) -> Unit,
    onRemoveSnackBar: () -> Unit,
    onRemoveFeedback: () -> Unit,
    onToggleFeedback: () -> Unit,
    onPathClicked: (path: Path) -> Unit,
    onDotsClicked: (id: String, type: String) -> Unit,
    openEditInterest: (TypeListSave) -> Unit,
    openShort: (sectionType: String, indexDaily: Int) -> Unit,
    onDotsTheUpdateClicked: (theUpdate: TheUpdate) -> Unit,
    onItemClicked: (theUpdate: TheUpdate) -> Unit,
) {
    // The scope is tied to this composition, so jobs launched through it, the quote delay and the
    // snackbar removal, are cancelled when DiscoverList leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Read once per composition and passed to QuoteButtons; the snackbar below reads
    // state.quote?.feedback again on its own.
    val feedback = state.quote?.feedback
    // No value yet means hasPaths is false and the company, free-book or update branch renders
    // instead.
    val pathsResult = state.paths.currentOrPrevious()
    // Only the first element of the pair decides; a loaded but empty first list also gives false,
    // for example Pair(emptyList, x) leads to the else branch.
    val hasPaths = pathsResult?.let { !it.first.isEmpty() } ?: false

    // Everything below, including the snackbar overlay, exists only when user LazyData is present,
    // and state.user is used without a null check inside this block.
    if (state.user != null) {
        // The LazyData is present but may hold no value yet, so user can still be null; the checks
        // below treat a null user as neither premium nor freemium.
        val user = state.user.currentOrPrevious()

        // The 50dp bottom padding adds space after the last section inside the scrolled area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 50.dp)
        ) {
            // With paths present, the company header, free book, update and suggested row are all
            // skipped.
            if (hasPaths) {
                PathsHorizontalListItem(
                    paths = state.paths,
                    onScrollPositionChange = onScrollPositionChange,
                    onRetryClicked = onRetryClicked,
                    onItemClicked = onPathClicked,
                    horizontalList = HorizontalList.Paths,
                    user = state.user,
                )
            } else {
                val company = state.user.currentOrPrevious()?.b2BCompany?.logoCompany

                val nameCompany = state.user.currentOrPrevious()?.b2BCompany?.nameCompany
                // Both logo and name are required; if either is null, no company header and none
                // of its spacing appear.
                if (company != null && nameCompany != null) {
                    Spacer(Modifier.height(16.dp))
                    DetailB2bHomeCompanyItem(
                        logoCompany = company,
                        nameCompany = nameCompany,
                    )
                    // This extra gap appears only when the next block is the update or suggested
                    // branch, since the same premium or freemium test sends the code to the else
                    // branch below.
                    if (user?.is4booksPremium == true || user?.isFreemium == true) {
                        Spacer(Modifier.height(16.dp))
                    }
                }
                // A loaded user with neither flag set gets the free book and nothing else in this
                // block; a null user falls to the else branch instead.
                if (user != null && !user.is4booksPremium && !user.isFreemium) {
                    FreeBookSectionItem(
                        abstract = state.freeBook.toData(),
                        user = state.user,
                        onPromotedClicked = onAbstractClicked,
                        onDotsClicked = onDotsClicked,
                    )
                } else {
                    // When the update has no current or previous value, both the section and its
                    // trailing divider are omitted.
                    val update = state.update.currentOrPrevious()
                    if (update != null) {
                        Spacer(Modifier.height(24.dp))
                        TheUpdateDiscoverSection(
                            update,
                            onDotsTheUpdateClicked = onDotsTheUpdateClicked,
                            onItemClicked = onItemClicked,
                            user = user,
                        )
                        Spacer(Modifier.height(32.dp))
                        JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                    }

                    val suggestedState = state.suggested.currentOrPrevious()
                    // Section gate used throughout: value null and not loading hides it, empty
                    // list and loading shows it, one item shows it, empty list and not loading
                    // hides it.
                    if (suggestedState?.isEmpty() == false || state.suggested.isLoading()) {
                        Box(contentAlignment = Alignment.TopStart) {
                            Column() {
                                Spacer(Modifier.height(24.dp))
                                AbstractsHorizontalList(
                                    horizontalList = HorizontalList.Recommended(SectionType.Abstracts),
                                    items = state.suggested,
                                    userData = state.user,
                                    onHeaderClicked = onHorizontalListClicked,
                                    onItemClicked = onAbstractClicked,
                                    onPageChanged = onScrollPositionChange,
                                    onMoreClicked = onRetryClicked,
                                    onDotsClicked = onDotsClicked,
                                )
                            }
                        }
                    }
                }
            }

            val shorts =
                state.abstractsDailyShorts.currentOrPrevious()
            // Shown according to abstractsDailyShorts alone; the separate dailyShorts value is
            // only passed along to the row.
            if (shorts?.isNotEmpty() == true || state.abstractsDailyShorts.isLoading()) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                DailyShortsHorizontalListItem(
                    abstractsShorts = state.abstractsDailyShorts,
                    openShort = openShort,
                    shorts = state.dailyShorts.currentOrPrevious() as DailyShorts,
                )
                Spacer(Modifier.height(32.dp))
            }

            // Only skills whose follow flag is set reach the row, so three skills with one
            // followed produce a one-item list.
            val skillsWithFeedback =
                state.skillsWithFeedback.currentOrPrevious()
            val skillsFilter =
                skillsWithFeedback?.filter { it.skill.follow }

            // While loading, Loading is used even if a previous value exists; with no value at all
            // the result is Empty.
            val skillsFilter1 =
                if (state.skillsWithFeedback.isLoading()) LazyData.Loading()
                else skillsFilter?.map { it.skill }?.toData() ?: LazyData.Empty

            // The first test is true for both a missing value and an empty list, so when loading
            // is over and no skill is followed the prompt to edit interests replaces the row.
            if (skillsFilter1.dataOrNull()?.isEmpty() != false && !state.skillsWithFeedback.isLoading()) {
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                EmptySkills(openEditInterest = openEditInterest)
            } else {
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                // The trailing lambda supplies the edit button shown with the skills row.
                SkillHorizontalListItem(
                    skills = skillsFilter1,
                    onScrollPositionChange = onScrollPositionChange,
                    onRetryClicked = onRetryClicked,
                    onItemClicked = onSkillClicked,
                    levelsSkill = state.levelsSkill.currentOrPrevious(),
                    user = state.user.currentOrPrevious(),
                ) {
                    JalbeDexButton(
                        text = stringResource(id = it.jalbedex.app.statistics.R.string.STATISTICS_edit),
                        backgroundBrush = Brush.Companion.color(
                            if (isLight()) secondaryVioletLight else blackDark92
                        ),
                        shape = RoundedCornerShape(20.dp),
                        textColor = MaterialTheme.colors.primaryVariant,
                        fontSize = 14.sp,
                        minHeight = 32.dp,
                        onClick = remember(openEditInterest) {
                            // remember keyed on openEditInterest keeps one lambda instance until
                            // that callback changes, so the button gets the same onClick on every
                            // recomposition.
                            val bindedFunction: () -> Unit = {
                                openEditInterest(TypeListSave.Skills)
                            }
                            bindedFunction
                        },
                        expandText = false,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            val continueWith =
                state.continueWith.currentOrPrevious()
            // Unlike the skills row, continue-with keeps showing its previous value while
            // reloading, because the LazyData is passed unchanged.
            if (continueWith?.isEmpty() == false || state.continueWith.isLoading()) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                AbstractsHorizontalList(
                    horizontalList = HorizontalList.ContinueWith(
                        SectionType.Abstracts
                    ),
                    items = state.continueWith,
                    userData = state.user,
                    onHeaderClicked = onHorizontalListClicked,
                    onItemClicked = onAbstractClicked,
                    onPageChanged = onScrollPositionChange,
                    onMoreClicked = onRetryClicked,
                    onDotsClicked = onDotsClicked,
                )
            }
            // newsList is tested with isEmpty() directly and wrapped by toData(), so this section
            // has no loading case and follows no previous value.
            val newsList = state.newsList
            if (!newsList.isEmpty()) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                NewsListSectionItem(
                    horizontalList = HorizontalList.LastPublished(SectionType.Abstracts),
                    abstracts = state.newsList.toData(),
                    userData = state.user,
                    onPromotedClicked = onAbstractClicked,
                    onDotsClicked = onDotsClicked,
                    onHorizontalListClicked = onHorizontalListClicked,
                )
            }
            val mostViewed =
                state.mostViewed.currentOrPrevious()
            // Most viewed, series, podcast and articles below all repeat the non-empty or loading
            // gate, each with the same 32dp, divider, 16dp spacing before it.
            if (mostViewed?.isEmpty() == false || state.mostViewed.isLoading()) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                AbstractsHorizontalList(
                    horizontalList = HorizontalList.MostViewed(SectionType.Abstracts),
                    items = state.mostViewed,
                    userData = state.user,
                    onHeaderClicked = onHorizontalListClicked,
                    onItemClicked = onAbstractClicked,
                    onPageChanged = onScrollPositionChange,
                    onMoreClicked = onRetryClicked,
                    onDotsClicked = onDotsClicked,
                )
            }
            val series =
                state.series.currentOrPrevious()
            if (series?.isEmpty() == false || state.series.isLoading()) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                SeriesHorizontalListItem(
                    horizontalList = HorizontalList.AbstractSeries,
                    items = state.series,
                    onAbstractSeriesClicked = onAbstractSeriesClicked,
                    onScrollPositionChange = onScrollPositionChange,
                    onRetryClicked = onRetryClicked,
                )
            }
            val podcast =
                state.podcast.currentOrPrevious()
            if (podcast?.isEmpty() == false || state.podcast.isLoading()) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                PodcastHorizontalList(
                    horizontalList = HorizontalList.All(SectionType.Podcast),
                    items = state.podcast,
                    onSectionClick = onHorizontalListClicked,
                    onItemClicked = onPodcastClicked,
                    onScrollPositionChange = onScrollPositionChange,
                    onRetryClicked = onRetryClicked,
                    showHeader = true,
                )
            }
            val articles =
                state.articles.currentOrPrevious()
            if (articles?.isEmpty() == false || state.articles.isLoading()) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                Spacer(Modifier.height(16.dp))
                // The articles row takes the scroll callback as onPageEnd and the retry callback
                // as onLastItem.
                ArticlesHorizontalList(
                    horizontalList = HorizontalList.All(SectionType.Articles),
                    articles = state.articles,
                    onSectionClicked = onHorizontalListClicked,
                    onItemClicked = onArticleClicked,
                    onPageEnd = onScrollPositionChange,
                    onLastItem = onRetryClicked,
                    user = state.user,
                    onDotsClicked = onDotsClicked,
                )
            }

            // Each element is a pair whose first part carries the category and its feedback; the
            // whole list is kept so indexes match the state.
            val categoriesSate = state.categories.toList()

            // An empty list also counts as none liked, so a user with no categories sees the
            // prompt and not the edit button.
            if (categoriesSate.none { it.first.categoryWithFeedback.feedback is Feedback.Like }) {
                Spacer(Modifier.height(32.dp))
                JalbeDexDivider(values = PaddingValues(horizontal = 16.dp))
                EmptyCategories(openEditInterest = openEditInterest)
            } else {
                // i is the position in the full list, so skipped categories leave gaps: for
                // [disliked, liked] the single section gets index 1.
                categoriesSate.forEachIndexed { i, cate ->
                    if (cate.first.categoryWithFeedback.feedback == Feedback.Like) {
                        CategoriesSection(
                            index = i,
                            it = cate,
                            state = state,
                            onScrollPositionChange = onScrollPositionChange,
                            onHorizontalListClicked = onHorizontalListClicked,
                            onAbstractClicked = onAbstractClicked,
                            onRetryClicked = onRetryClicked,
                            onDotsClicked = onDotsClicked,
                            withLargeSpacer = true,
                        )
                    }
                }
                // The edit categories button appears only when at least one category is liked;
                // otherwise EmptyCategories holds the way to edit.
                Spacer(Modifier.height(32.dp))
                JalbeDexButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    backgroundBrush = Brush.Companion.color(
                        if (isLight()) secondaryVioletLight else blackDark92
                    ),
                    text = stringResource(id = it.jalbedex.app.statistics.R.string.STATISTICS_edit_categories),
                    textColor = MaterialTheme.colors.backgroundFirst,
                    borderColor = if (isLight()) secondaryViolet else secondaryYellow,
                    borderStroke = 1.dp,
                    shape = RoundedCornerShape(8.dp),
                    fontSize = 16.sp,
                    onClick = remember(openEditInterest) {
                        val bindedFunction: () -> Unit = {
                            openEditInterest(TypeListSave.Categories)
                        }
                        bindedFunction
                    },
                    minHeight = 64.dp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // The quote heading and divider are always drawn, even when state.quote is null.
            Spacer(Modifier.height(32.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onSecondary,
                thickness = 1.dp,
            )
            Spacer(Modifier.height(16.dp))

            Text4Books(
                text = stringResource(id = it.jalbedex.app.discover.R.string.DISCOVER_last_quote),
                fontSize = 22.sp,
                color = MaterialTheme.colors.backgroundFirst,
                modifier = Modifier.padding(horizontal = 15.dp),
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .padding(top = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // This first card is always drawn, with null text and author when there is no
                // quote; the Box stacks every child at TopStart, so later children are drawn over
                // it.
                CardQuote(
                    quote = state.quote?.text,
                    author = state.quote?.author,
                    rotated = false,
                    reduceHeight = true,
                )
                // With a quote present, CardUI gets onGetBitmap and a second CardQuote is drawn
                // last on top, so the caller can receive a Bitmap only in this case.
                if (state.quote != null) {
                    CardUI(
                        onGetBitmap = onGetBitmap,
                        quote = state.quote.text,
                        author = state.quote.author,
                        cardInDiscovery = true,
                    )
                    CardQuote(
                        quote = state.quote.text,
                        author = state.quote.author,
                        rotated = false,
                        reduceHeight = true,
                    )
                }
            }
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    38.dp, Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.Top,
            ) {
                // remember with no key keeps one lambda for the lifetime of this composition; it
                // only suspends for 500 ms.
                val feedbackAnimation: suspend () -> Unit = remember {
                    {
                        delay(500)
                    }
                }
                // Called during composition, not in an effect, so a new delay job starts each time
                // this Row recomposes.
                coroutineScope.launchSafe(feedbackAnimation)
                // Share is offered only when state.uri is set; feedback comes from the value read
                // at the top of the function.
                QuoteButtons(
                    onShare = onShareQuoteClicked,
                    onToggleFeedback = onToggleFeedback,
                    feedback = feedback,
                    hideFeedback = false,
                    onRemoveFeedback = onRemoveFeedback,
                    animationDuration = 1000,
                    showShare = state.uri != null,
                )
            }
        }

        // Snackbar shown at the bottom when the quote feedback changes
        Box(modifier = Modifier.fillMaxSize()) {
            // Fills the width and sits at the bottom of the full-size overlay, so the snackbar
            // appears over the end of the visible column.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Visibility follows state.feedbackUpdated. The icon and added are read from the
                // current quote feedback each time this content composes.
                AnimatedVisibility(
                    visible = state.feedbackUpdated,
                    enter = expandVertically(expandFrom = Alignment.Top),
                    exit = shrinkVertically(shrinkTowards = Alignment.Top),
                ) {
                    // Clicking does nothing; icon and added both depend only on whether the
                    // current feedback is a Like.
                    SnackBar(
                        onClick = {},
                        icon = if (state.quote?.feedback is Feedback.Like)
                            it.jalbedex.app.common.R.drawable.ic_star_full
                        else
                            it.jalbedex.app.common.R.drawable.ic_star_empty,
                        added = state.quote?.feedback is Feedback.Like,
                    )
                    // The Unit key runs the effect once each time the snackbar content enters
                    // composition, not on every recomposition while it stays visible.
                    LaunchedEffect(Unit) {
                        // Launched on coroutineScope rather than the effect's own scope, so the
                        // removal job built from onRemoveSnackBar keeps running when the content
                        // leaves and stops only when DiscoverList does.
                        coroutineScope.launchSafe(DiscoverListRemoveSnackBar(onRemoveSnackBar))
                    }
                }
            }
        }
    }
}
