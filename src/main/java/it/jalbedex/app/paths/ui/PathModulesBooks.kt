/*
 * Renders one collapsible module of a learning path. A header row shows a numbered badge, the
 * title and an animated arrow. Below it comes either a shimmer placeholder while books load, or
 * the module description followed by books and episodes merged by rank and an optional read-more
 * item. Header taps go through onClickModule, which either asks for the module's data or passes
 * its id on, depending on the book state. Heights measured from the badge and the whole column
 * feed the gradient line drawn over the content, so that line follows the layout one pass behind.
 */
package it.jalbedex.app.paths.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.compose.shimmer.ShimmerBox
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.core.R
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.path.BooksEpisodes
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.entity.path.PathModule

/**
 * Lays out one module as two layers in a Box: the content column, and on top of it a 1dp gradient
 * line whose offset and length come from the two measured heights. Visibility of the content list
 * is driven by expanded, while the arrow follows pathModule.isModuleVisible, so the caller must
 * keep both in step.
 */
@Composable
fun PathModulesBooks(
    pathModuleBooks: LazyData<out List<Abstract>>,
    pathModuleEpisodes: LazyData<out List<Article>>,
    user: User?,
    pathModule: PathModule,
    onItemClicked: (BooksEpisodes) -> Unit,
    indexModule: Int,
    readMoreBooks: (PathModule) -> Unit,
    getAndExpandModule: (Int, Boolean) -> Unit,
    updateVisibilityModulesModules: (String) -> Unit,
    isLast: Boolean,
    updateIndexModuleAndBookPath: (IndexModuleAndBookPath) -> Unit,
    totBooksModule: LazyData<Int>,
    ranksBooks: LazyData<out Map<String, Int>>,
    ranksEpisodes: LazyData<out Map<String, Int>>,
    onDotsClicked: (String, String?) -> Unit,
    expanded: Boolean
) {
    // Density converts the pixel sizes reported by onGloballyPositioned into dp for the line
    // geometry.
    val density = LocalDensity.current
    // Both heights start at zero and are only filled after the first layout, so the gradient line
    // gets its final size on the following recomposition.
    var iconHeight by remember { mutableStateOf(0.dp) }
    var columnHeight by remember { mutableStateOf(0.dp) }

    // The arrow animates between 0 and 180 degrees as isModuleVisible changes, with the default
    // float animation spec.
    val rotation: Float by animateFloatAsState(
        targetValue = if (pathModule.isModuleVisible) 0f else 180f,
        label = ""
    )

    // Null results from currentOrPrevious fall back to empty lists and a zero total, so
    // ModuleBooks always receives non-null values.
    val localPathModuleBooks = pathModuleBooks.currentOrPrevious() ?: emptyList()
    val localPathModuleEpisodes = pathModuleEpisodes.currentOrPrevious() ?: emptyList()
    val localTotBooksModule = totBooksModule.currentOrPrevious() ?: 0

    // Animating content size lets the module grow and shrink over 300ms when its list expands or
    // collapses, instead of jumping.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(300, easing = LinearOutSlowInEasing)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // This is the full column height, including spacers and the optional bottom
                    // divider; the gradient line's length is derived from it.
                    columnHeight = with(density) { it.size.height.toDp() }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This 24dp top spacer is matched by the 24dp term in the gradient line's top padding,
            // so the line starts level with the badge.
            Spacer(modifier = Modifier.height(24.dp))

            // The modifier is composed so that remember can create the interaction source inside
            // it. Indication is null, so taps on the header show no ripple.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .composed {
                        val mutableInteractionSource = remember { MutableInteractionSource() }
                        clickable(
                            interactionSource = mutableInteractionSource,
                            indication = null,
                            onClick = {
                                onClickModule(
                                    pathModuleBooks,
                                    getAndExpandModule,
                                    pathModule,
                                    updateVisibilityModulesModules
                                )
                            }
                        )
                    }
                    .padding(start = 12.dp, end = 22.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The measured badge box height sets the line's top offset: it is 24dp plus
                    // half this height plus 8dp.
                    Box(
                        modifier = Modifier.onGloballyPositioned {
                            iconHeight = with(density) {
                                it.size.height.toDp()
                            }
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        // The outer 24dp circle and the inner 16dp primary circle stack into a
                        // ringed badge, and the number is drawn on top of both.
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(if (isLight()) secondaryVioletLight else blackDark92),
                            contentAlignment = Alignment.Center
                        ) {
                        }
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colors.primary)
                                .align(Alignment.Center),
                            contentAlignment = Alignment.Center
                        ) {
                        }
                        // indexModule is zero-based, so the first module (index 0) shows "1".
                        Text4Books(
                            text = (indexModule + 1).toString(),
                            modifier = Modifier
                                .align(Alignment.Center),
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio,
                        )
                    }


                    Spacer(modifier = Modifier.width(4.dp))

                    // Weight 1 gives the title all remaining width, which pushes the arrow to the
                    // row's end and lets long titles wrap.
                    Text4Books(
                        text = pathModule.title,
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                top = 3.dp,
                                end = 10.dp
                            ),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio
                    )

                    // The arrow reuses one drawable and flips it by rotation rather than swapping
                    // images.
                    Image(
                        painter = painterResource(id = R.drawable.top_arrow),
                        contentDescription = "Drop-Down Arrow",
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .rotate(rotation),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                    )

                }

                // This spacer lies inside the clickable column, so it is part of the tap area of
                // the header.
                Spacer(modifier = Modifier.height(8.dp))
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 12.dp, end = 22.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Only Loading and Data states render anything. With Data, the lists passed on are
                // the local fallbacks computed above, not values read from the Data instance here.
                // Every other state, such as Empty, leaves this area blank apart from the spacer.
                when (pathModuleBooks) {
                    is LazyData.Loading -> {
                        ShimmerModuleBooks()
                    }
                    is LazyData.Data -> {
                        ModuleBooks(
                            pathModule,
                            localPathModuleBooks,
                            localPathModuleEpisodes,
                            user,
                            onItemClicked,
                            readMoreBooks,
                            expanded,
                            indexModule,
                            updateIndexModuleAndBookPath,
                            localTotBooksModule,
                            ranksBooks,
                            ranksEpisodes,
                            onDotsClicked
                        )
                    }
                    else -> {}
                }

                // This closing spacer also counts in columnHeight, so it lengthens the gradient
                // line.
                Spacer(modifier = Modifier.height(24.dp))
            }

            // The last module gets no bottom divider, so dividers only appear between modules.
            if (!isLast) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onSecondary
                )
            }
        }

        // Vertical gradient line running from the module index badge down along the content
        Divider(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 24.dp + iconHeight / 2 + 16.dp / 2
                )
                .height(columnHeight - 49.dp - (24.dp - 4.dp))
                .width(1.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            primary,
                            primary.copy(0f)
                        )
                    )
                )
        )

    }
}

/**
 * Chooses the header tap action from the book state. With Empty, for example, module 5 calls
 * getAndExpandModule(5, true). In any other state, including Loading, the id is passed as the
 * string "5" to updateVisibilityModulesModules.
 */
private fun onClickModule(
    pathModuleBooks: LazyData<out List<Abstract>>,
    getAndExpandModule: (Int, Boolean) -> Unit,
    pathModule: PathModule,
    updateVisibilityModulesModules: (String) -> Unit
) {
    when (pathModuleBooks) {
        is LazyData.Empty -> {
            // The second argument is always true from this path.
            getAndExpandModule(pathModule.moduleId, true)
        }
        else -> {
            // The numeric id is converted to a string because this callback takes a String key.
            updateVisibilityModulesModules(pathModule.moduleId.toString())
        }
    }
}

/**
 * The preview only applies the theme with false and renders no module content.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun PathAbstractItemPreview() {
    JalbeDexTheme(false) {
    }
}

/**
 * Placeholder shown while books load. Because visible is fixed to true, only the enter expansion
 * runs when it first appears, and the exit animation is not reached from here.
 */
@Composable
private fun ShimmerModuleBooks() {
    AnimatedVisibility(
        visible = true,
        enter = expandVertically(
            animationSpec = tween(600),
            expandFrom = Alignment.Top
        ),
        exit = shrinkVertically(
            animationSpec = tween(600),
            shrinkTowards = Alignment.Bottom
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The range 0..2 is inclusive, so exactly three placeholder rows are drawn.
            for (i in 0..2) {
                Box(
                    modifier = Modifier.padding(start = 28.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 16dp bottom padding is applied after height(66.dp), so it counts inside
                    // the 66dp rather than adding to it, spacing the rows.
                    ShimmerBox(Modifier.fillMaxWidth().height(66.dp).padding(bottom = 16.dp))
                }
            }
        }
    }
}

/**
 * Builds the expanded body of a module: the HTML description, one PathAbstractItem per merged
 * entry, and a read-more item when the module total exceeds what is listed.
 */
@Composable
private fun ModuleBooks(
    module: PathModule,
    booksM: List<Abstract>,
    episodioM: List<Article>,
    user: User?,
    onItemClicked: (BooksEpisodes) -> Unit,
    readMoreBooks: (PathModule) -> Unit,
    expanded: Boolean,
    indexModule: Int,
    updateIndexModuleAndBookPath: (IndexModuleAndBookPath) -> Unit,
    totBooksModule: Int,
    ranksBooks: LazyData<out Map<String, Int>>,
    ranksEpisodes: LazyData<out Map<String, Int>>,
    onDotsClicked: (String, String?) -> Unit
) {

    // Books and episodes are converted with their own rank maps before merging, so each kind uses
    // its own ranking source.
    val sortedBooks = booksM.map { it.toBooksEpisodes(ranksBooks) }
    val sortedEpisodes = episodioM.map { it.toBooksEpisodes(ranksEpisodes) }
    // sortedBy is stable, so equal ranks keep books ahead of episodes. For example, books ranked 2
    // and 5 plus an episode ranked 3 come out as book 2, episode 3, book 5.
    val totalBooksEpisodes = (sortedBooks + sortedEpisodes).sortedBy { it.rank }

    // The body animates in from the top and out toward the bottom over 600ms, following the
    // expanded flag passed from PathModulesBooks.
    AnimatedVisibility(
        visible = expanded,
        enter = expandVertically(
            animationSpec = tween(600),
            expandFrom = Alignment.Top
        ),
        exit = shrinkVertically(
            animationSpec = tween(600),
            shrinkTowards = Alignment.Bottom
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The 28dp start padding indents the description past the badge column and the
                // vertical gradient line.
                HtmlText(
                    modifier = Modifier.padding(start = 28.dp),
                    text = module.description,
                    color = MaterialTheme.colors.secondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = archivio
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // bookIndex is the position in the merged, rank-sorted list, not within the books
            // alone, and it is passed on with the module index.
            totalBooksEpisodes.forEachIndexed { index, abs ->
                Box(
                    modifier = Modifier.padding(start = 28.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    PathAbstractItem(
                        booksEpisodes = abs,
                        user = user,
                        onItemClicked = onItemClicked,
                        bookIndex = index,
                        moduleIndex = indexModule,
                        onPathClicked = updateIndexModuleAndBookPath,
                        onDotsClicked = onDotsClicked
                    )
                }
            }

            // The comparison counts episodes as well as books. With a total of 10, four books and
            // two episodes (6 entries) show the item, while four books and six episodes (10
            // entries) hide it.
            AnimatedVisibility(
                visible = totBooksModule > totalBooksEpisodes.size,
                enter = expandVertically(
                    animationSpec = tween(600),
                    expandFrom = Alignment.Top
                ),
                exit = shrinkVertically(
                    animationSpec = tween(600),
                    shrinkTowards = Alignment.Bottom
                )
            ) {
                // The whole module is handed to readMoreBooks, so the callback decides which
                // further books to fetch.
                PathReadMoreItem(readMoreBooks, module)
            }
        }
    }
}
