/*
 * Renders one module of a skill path as a collapsible section: a numbered circle header with the
 * title and a rotating arrow, then a body that shows a shimmer while the module's books load and,
 * once they arrive, the description, the book rows and an optional read-more entry. Tapping the
 * header goes through onClickModule, which either asks the caller to fetch the books or to toggle
 * the module's visibility. The caller owns the module data, isExpanded and the LazyData states, so
 * all changes arrive by recomposition. A vertical gradient line is drawn over the left edge of the
 * section, sized from two heights measured during layout so that it runs from the circle down the
 * module.
 */
package it.jalbedex.app.skill.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.html.HtmlText
import it.jalbedex.app.common.compose.list.ItemSkillPathsList
import it.jalbedex.app.common.compose.shimmer.ItemPodcastSquareShimmer
import it.jalbedex.app.common.extension.noIndicationClickable
import it.jalbedex.app.common.list.IndexModuleAndBook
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
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.skill.SkillModule

/**
 * A composable function that displays the books of a skill module.
 *
 * @param skillModuleBooks The list of books belonging to the module.
 * @param user The current user, passed to each book item.
 * @param skillModule The skill module whose title, description and books are shown.
 * @param onItemClicked Binding that executes when user clicks at a book.
 * @param moduleNumber Module index order in the skill path.
 * @param onDotsClicked Function that executes when user clicks the three dots on the item skill paths.
 * @param isExpanded Whether the module's books are shown.
 */
@Composable
fun SkillModulesBooks(
    skillModuleBooks: LazyData<List<Abstract>>,
    user: User?,
    skillModule: SkillModule,
    onItemClicked: (Abstract) -> Unit,
    moduleNumber: Int,
    readMoreBooks: (SkillModule) -> Unit,
    getAndExpandModule: (String, Boolean) -> Unit,
    updateVisibilityModulesModules: (String) -> Unit,
    isLast: Boolean,
    updateIndexModuleEndBookSkill: (module: IndexModuleAndBook) -> Unit,
    totBooksModule: LazyData<Int>,
    onDotsClicked: (String, String) -> Unit,
    isExpanded: Boolean
) {
    // Needed to turn the pixel sizes reported by onGloballyPositioned into dp.
    val density: Density = LocalDensity.current

    // heightCol1 holds the measured height of the circle stack and heightCol2 the height of the
    // whole section. Both start at 0.dp, so the gradient line is first sized from zeros; after
    // layout the state writes trigger a recomposition with the real values.
    val heightCol1 = remember { mutableStateOf(0.dp) }
    val heightCol2 = remember { mutableStateOf(0.dp) }

//The space of the circle above and below the line
    val totCircle = 24.dp
    // Diameter of the inner circle, also used to place the top of the gradient line.
    val totCircleSmall = 16.dp

    // The arrow points up (0°) when skillModule.isModuleVisible is true and flips to 180°
    // otherwise; the body below is driven by isExpanded, not by this flag.
    val rotationState by animateFloatAsState(
        targetValue = if (skillModule.isModuleVisible) 0f else 180f, label = ""
    )

    // A null result falls back to an empty list and the total count to 0. With those fallbacks the
    // read-more check totBooks > size is false, so no read-more entry appears while the count is
    // unknown.
    val firstSixBooks = skillModuleBooks.currentOrPrevious() ?: listOf()
    val totBooks: Int = totBooksModule.currentOrPrevious() ?: 0

    // Animates the section's height over 300 ms as the body grows or shrinks, instead of letting
    // it jump.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 300,
                    easing = LinearOutSlowInEasing
                )
            )
    ) {
        // The outer column reports its full height into heightCol2 on every layout; the Divider
        // declared after it in the same Box is painted on top of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    heightCol2.value = with(density) { coordinates.size.height.toDp() }
                }) {
            Spacer(modifier = Modifier.height(24.dp))

            // The header area is clickable without a ripple and delegates to onClickModule, which
            // decides between fetching and toggling.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .noIndicationClickable {
                        onClickModule(
                            skillModuleBooks = skillModuleBooks,
                            getAndExpandModule = getAndExpandModule,
                            skillModule = skillModule,
                            updateVisibilityModulesModules = updateVisibilityModulesModules
                        )
                    }
                    .padding(start = 12.dp, end = 22.dp)
            ) {

                Row {

                    // This box measures the circle stack into heightCol1; the large circle, the
                    // small circle and the number are all centered over each other inside it.
                    Box(
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            heightCol1.value = with(density) { coordinates.size.height.toDp() }
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .size(totCircle)
                                .clip(CircleShape)
                                .background(if (isLight()) secondaryVioletLight else blackDark92),
                            contentAlignment = Alignment.Center
                        ) {}
                        Box(
                            modifier = Modifier
                                .size(totCircleSmall)
                                .clip(CircleShape)
                                .background(MaterialTheme.colors.primary)
                                .align(Alignment.Center),
                            contentAlignment = Alignment.Center
                        ) {}
                        // moduleNumber is zero-based, so index 0 is shown as "1".
                        Text4Books(
                            text = (moduleNumber + 1).toString(),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = archivio
                        )
                    }

                    Spacer(modifier = Modifier.width(4.dp))
                    // weight(1f) lets the title take the width left over between the circle and
                    // the arrow, wrapping to several lines if needed.
                    Text4Books(
                        text = skillModule.moduleTitle,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 3.dp, end = 10.dp),
                        color = MaterialTheme.colors.backgroundFirst,
                        fontWeight = FontWeight.Bold,
                        fontFamily = archivio,
                        fontSize = 16.sp,
                        lineHeight = 22.sp
                    )
                    Image(
                        painter = painterResource(id = R.drawable.top_arrow),
                        contentDescription = "Drop-Down Arrow",
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .rotate(rotationState),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primaryVariant)
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 12.dp, end = 22.dp)
            ) {
                // Loading shows a shimmer and Data shows the books; any other state, including
                // Empty (the state that makes a header tap start a fetch), renders nothing here.
                when (skillModuleBooks) {
                    is LazyData.Loading -> {
                        ShimmerModuleBooks()
                    }

                    is LazyData.Data -> {
                        ModuleBooks(
                            skillModule = skillModule,
                            firstSixBooks = firstSixBooks,
                            user = user,
                            onItemClicked = onItemClicked,
                            readMoreBooks = readMoreBooks,
                            isExpanded = isExpanded,
                            moduleNumber = moduleNumber,
                            updateIndexModuleEndBookSkill = updateIndexModuleEndBookSkill,
                            totBooks = totBooks,
                            onDotsClicked = onDotsClicked
                        )
                    }

                    else -> {}
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            // The separator is left out after the last module of the path.
            if (!isLast) {
                Divider(
                    color = MaterialTheme.colors.onSecondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        }

        // Vertical line from the circle down the module. The top is 24 + heightCol1/2 +
        // totCircleSmall/2; with a 24 dp circle stack that is 24 + 12 + 8 = 44 dp, the bottom edge
        // of the small circle. The height is heightCol2 − 49 − 20 dp, so a 400 dp section gives a
        // 331 dp line. The gradient fades from primary to transparent going down.
        Divider(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 24.dp + (heightCol1.value / 2) + (totCircleSmall / 2)
                )
                .height(heightCol2.value - 49.dp - (totCircle - 4.dp))
                .width(1.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(primary, primary.copy(alpha = 0f))
                    )
                )
        )

    }
}

/**
 * Empty means the module's books have not been requested yet, so it asks the caller to fetch them
 * with the flag set to true. In every other state (Loading, Data or anything else) it only toggles
 * the module's visibility by id.
 */
private fun onClickModule(
    skillModuleBooks: LazyData<out List<Abstract>>,
    getAndExpandModule: (String, Boolean) -> Unit,
    skillModule: SkillModule,
    updateVisibilityModulesModules: (moduleID: String) -> Unit
) {
    if (skillModuleBooks is LazyData.Empty) {
        getAndExpandModule(skillModule.moduleId, true)
    } else {
        updateVisibilityModulesModules(skillModule.moduleId)
    }
}

/**
 * Wraps empty content in JalbeDexTheme with false as its argument.
 */
@Composable
private fun SkillAbstractItemPreview() {
    JalbeDexTheme(false) {
    }
}

/**
 * Placeholder shaped like a single book row (a 46×66 dp image area with title, description and
 * category lines). visible is fixed at true, so the expand animation plays when it enters
 * composition and the shrink is never triggered from here.
 */
@Composable
private fun ShimmerModuleBooks() {
    AnimatedVisibility(
        visible = true,
        enter = expandVertically(
            animationSpec = tween(durationMillis = 600),
            expandFrom = Alignment.Top
        ),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 600),
            shrinkTowards = Alignment.Bottom
        )
    ) {
        ItemPodcastSquareShimmer(
            paddingLeftContent = 0.dp,
            heightImage = 46.dp,
            widthImage = 66.dp,
            titleHeight = 20.sp,
            descriptionHeight = 16.sp,
            categoryHeight = 16.sp,
            notBigger = true
        )
    }
}

/**
 * The module body, shown or hidden with a 600 ms vertical animation driven by isExpanded. Each
 * book row receives its own index and the module index, so a click can report that position
 * through updateIndexModuleEndBookSkill.
 */
@Composable
private fun ModuleBooks(
    skillModule: SkillModule,
    firstSixBooks: List<Abstract>,
    user: User?,
    onItemClicked: (Abstract) -> Unit,
    readMoreBooks: (SkillModule) -> Unit,
    isExpanded: Boolean,
    moduleNumber: Int,
    updateIndexModuleEndBookSkill: (module: IndexModuleAndBook) -> Unit,
    totBooks: Int,
    onDotsClicked: (String, String) -> Unit
) {
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(
            animationSpec = tween(durationMillis = 600),
            expandFrom = Alignment.Top
        ),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 600),
            shrinkTowards = Alignment.Bottom
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box() {
                // The 28 dp start padding equals the 24 dp circle plus the 4 dp spacer, which
                // lines the description and the rows up with the header title.
                HtmlText(
                    text = skillModule.moduleDescription,
                    modifier = Modifier.padding(start = 28.dp),
                    color = MaterialTheme.colors.secondary,
                    fontFamily = archivio,
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // bookIndex is the position within the books loaded for this module, starting at 0.
            firstSixBooks.forEachIndexed { index, book ->
                Box(modifier = Modifier.padding(start = 28.dp)) {
                    // onItemClicked is only forwarded when the row passes a non-null item; a null
                    // is dropped.
                    ItemSkillPathsList(
                        item = book,
                        user = user,
                        onItemClicked = { it?.let(onItemClicked) },
                        bookIndex = index,
                        moduleIndex = moduleNumber,
                        onModuleBookClicked = updateIndexModuleEndBookSkill,
                        onDotsClicked = onDotsClicked,
                        coverWidth = 46.dp,
                        coverHeight = 66.dp,
                        textSize = 5.sp,
                        smallTextSize = 4.sp,
                        mediumTextSize = 7.sp,
                        largeTextSize = 7.sp
                    )
                }
            }
            // The read-more entry appears only when the module has more books than were loaded.
            // For example, 9 total with 6 loaded shows it, while 6 total with 6 loaded hides it.
            AnimatedVisibility(
                visible = totBooks > firstSixBooks.size,
                enter = expandVertically(
                    animationSpec = tween(durationMillis = 600),
                    expandFrom = Alignment.Top
                ),
                exit = shrinkVertically(
                    animationSpec = tween(durationMillis = 600),
                    shrinkTowards = Alignment.Bottom
                )
            ) {
                // Passes the module back through readMoreBooks so the caller can load or show the
                // rest of its books.
                SkillReadMoreItem(readMoreBooks, skillModule)
            }
        }
    }
}
