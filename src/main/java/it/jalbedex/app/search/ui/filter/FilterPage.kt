/*
 * A full-screen Compose page where the user picks a sort order and toggles filters. Edits stay
 * local until the user applies them. FilterPage copies the incoming Filters and OrderBy into
 * remembered state. Taps on sort rows replace the order state. Taps on filter items go through
 * Filters.updateFilter, which returns a new Filters with the matching items' active flag flipped.
 * FiltersList draws one titled section per list and picks a one- or two-row grid from the first
 * element's type. Only the apply button passes the draft values back through onSaveClicked; the
 * close icon calls onBackClicked and drops them.
 */
package it.jalbedex.app.search.ui.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.grid.StaggeredGrid
import it.jalbedex.app.common.compose.statusbar.StatusBarSpacer
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.Text4Books
import it.jalbedex.app.common.theme.archivio
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.entity.filter.Filter
import it.jalbedex.app.entity.filter.Filters
import it.jalbedex.app.entity.filter.selectedCount
import it.jalbedex.app.search.R
import it.jalbedex.app.search.data.OrderBy

/**
 * Works on draft copies of filters and order that the caller sees only through onSaveClicked. When
 * showSkills is false, the skills section is hidden. Its items are still carried in the Filters
 * handed back, and the reset button still clears them.
 */
@Composable
fun FilterPage(
    filters: Filters,
    order: OrderBy,
    showSkills: Boolean = true,
    onBackClicked: () -> Unit,
    onSaveClicked: (Filters, OrderBy) -> Unit,
) {
    // The remember key is filters, so if the caller passes a Filters that is not equal to the
    // previous one, the state is rebuilt from it and any unsaved toggles are discarded. The order
    // state below behaves the same way with order.
    val filtersState = remember(filters) { mutableStateOf(filters) }
    val orderState = remember(order) { mutableStateOf(order) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        StatusBarSpacer()
        // The title is centered in this Box. The close icon sits in a full-width TopEnd Box
        // stacked over it, so both share one header row without shifting the title off center.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp),
            contentAlignment = Alignment.Center
        ) {
            Text4Books(
                text = stringResource(id = R.string.SEARCH_filter_button),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // Closing only calls onBackClicked. The draft state is never passed back, so any
                // changes made on this page are not saved.
                Icon(
                    painter = painterResource(id = it.jalbedex.app.common.R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 25.dp)
                        .clickable { onBackClicked.invoke() },
                    tint = MaterialTheme.colors.backgroundFirst
                )
            }
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSecondary
        )
        // weight(1f) gives this scrolling middle section whatever height is left after the header
        // and the fixed 88dp footer, so the reset and apply buttons stay pinned at the bottom
        // while the content scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(top = 24.dp, bottom = 30.dp)
        ) {
            Text4Books(
                text = stringResource(id = R.string.SEARCH_sort_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                color = MaterialTheme.colors.backgroundFirst,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
            )

            Spacer(modifier = Modifier.height(30.dp))

            // There are five fixed sort rows. Each is marked selected by an is check against the
            // type held in orderState. Because the state holds one value, at most one row is
            // highlighted at a time, and a click simply replaces that value.
            OrderItem(
                orderBy = OrderBy.Recommended,
                selected = orderState.value is OrderBy.Recommended,
                onClick = { orderState.value = OrderBy.Recommended },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            OrderItem(
                orderBy = OrderBy.AtoZ,
                selected = orderState.value is OrderBy.AtoZ,
                onClick = { orderState.value = OrderBy.AtoZ },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            OrderItem(
                orderBy = OrderBy.ZtoA,
                selected = orderState.value is OrderBy.ZtoA,
                onClick = { orderState.value = OrderBy.ZtoA },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            OrderItem(
                orderBy = OrderBy.Newest,
                selected = orderState.value is OrderBy.Newest,
                onClick = { orderState.value = OrderBy.Newest },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            OrderItem(
                orderBy = OrderBy.Oldest,
                selected = orderState.value is OrderBy.Oldest,
                onClick = { orderState.value = OrderBy.Oldest },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            // The order section ends with a larger 32dp gap before its divider, while the filter
            // sections below are separated by 16dp gaps on both sides of each divider.
            Spacer(modifier = Modifier.height(32.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onSecondary
            )

            Spacer(modifier = Modifier.height(16.dp))

            // All three sections share the same toggle lambda. This works because updateFilter
            // scans every list for the clicked item's uniqueId. selectedCount is recomputed from
            // the current draft on each recomposition, so the count in the header follows every
            // toggle.
            FiltersList(
                filters = filtersState.value.categories,
                titleRes = R.string.SEARCH_filter_categories,
                onFilterClicked = { filtersState.value = filtersState.value.updateFilter(it) },
                selectedCount = filtersState.value.categories.selectedCount()
            )

            // This only skips drawing. The skills list stays in filtersState and still reaches
            // onSaveClicked unchanged, apart from any reset.
            if (showSkills) {
                Spacer(modifier = Modifier.height(16.dp))

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colors.onSecondary
                )

                Spacer(modifier = Modifier.height(16.dp))

                FiltersList(
                    filters = filtersState.value.skills,
                    titleRes = R.string.SEARCH_filter_skills,
                    onFilterClicked = { filtersState.value = filtersState.value.updateFilter(it) },
                    selectedCount = filtersState.value.skills.selectedCount()
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onSecondary
            )

            Spacer(modifier = Modifier.height(16.dp))

            FiltersList(
                filters = filtersState.value.progress,
                titleRes = R.string.SEARCH_filter_progress,
                onFilterClicked = { filtersState.value = filtersState.value.updateFilter(it) },
                selectedCount = filtersState.value.progress.selectedCount()
            )
        }
        // The footer has a fixed 88dp height: a divider, a 16dp gap, then a row holding two
        // buttons that split the width equally through weight(1f).
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSecondary
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reset sets active = false on every item in all three lists, including skills
                // when they are hidden. It copies the rest of Filters as is, leaves the sort order
                // untouched, and saves nothing until apply is pressed.
                JalbeDexButton(
                    text = stringResource(id = R.string.SEARCH_filter_reset),
                    onClick = {
                        filtersState.value = filtersState.value.copy(
                            categories = filtersState.value.categories.map { it.copy(active = false) },
                            skills = filtersState.value.skills.map { it.copy(active = false) },
                            progress = filtersState.value.progress.map { it.copy(active = false) }
                        )
                    },
                    modifier = Modifier.weight(1f),
                    textColor = MaterialTheme.colors.onPrimary,
                    borderStroke = 1.dp,
                    borderColor = MaterialTheme.colors.primary,
                    backgroundBrush = Brush.color(if (isLight()) Color.White else blackDark),
                    minHeight = 48.dp
                )

                Spacer(modifier = Modifier.width(16.dp))

                JalbeDexButton(
                    text = stringResource(id = R.string.SEARCH_filter_apply),
                    onClick = { onSaveClicked(filtersState.value, orderState.value) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Builds a new Filters in which every item, in any of the three lists, whose uniqueId equals the
 * clicked filter's has its stored active flag inverted. Other items are kept as they are. For
 * example, with categories [A(id 1, inactive), B(id 2, active)], clicking B gives [A,
 * B(inactive)]. The flip reads the item already in the list, not the passed filter's active value.
 * If one uniqueId occurs in several lists, each occurrence flips. An id that matches nothing
 * returns an equal Filters.
 */
fun Filters.updateFilter(filter: Filter): Filters {
    val categories = categories.map {
        if (it.uniqueId == filter.uniqueId) {
            it.copy(active = !it.active)
        } else {
            it
        }
    }
    val skills = skills.map {
        if (it.uniqueId == filter.uniqueId) {
            it.copy(active = !it.active)
        } else {
            it
        }
    }
    val progress = progress.map {
        if (it.uniqueId == filter.uniqueId) {
            it.copy(active = !it.active)
        } else {
            it
        }
    }
    // copy replaces only the three lists, so any other properties of Filters carry over unchanged.
    return copy(
        categories = categories,
        skills = skills,
        progress = progress
    )
}

/**
 * The type is generic so it can take each of the three lists. The when below handles only the
 * three Filter subtypes; any other element produces no item. The header row shows the section
 * title, plus the active count when there is one.
 */
@Composable
private fun <T> FiltersList(
    filters: List<T>,
    titleRes: Int,
    onFilterClicked: (Filter) -> Unit,
    selectedCount: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text4Books(
            text = stringResource(id = titleRes),
            modifier = Modifier.padding(end = 2.dp),
            color = MaterialTheme.colors.backgroundFirst,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = archivio,
        )
        // The count suffix appears only when at least one item is active, e.g. "(3)" beside the
        // title. With zero, only the title is shown.
        if (selectedCount > 0) {
            Text4Books(
                text = "($selectedCount)",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = archivio,
            )
        }
    }

    Spacer(modifier = Modifier.height(8.dp))

    // The value depends on the first element alone. A list starting with Filter.Progress gets 1,
    // and any other list, including an empty one, gets 2. It is passed to StaggeredGrid as rows
    // inside a horizontal scroll, so further items extend the grid sideways.
    val numberOfColumns = if (filters.firstOrNull() is Filter.Progress) 1 else 2

    StaggeredGrid(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .fillMaxWidth()
            .wrapContentHeight(),
        rows = numberOfColumns
    ) {
        filters.forEach { element ->
            when (element) {
                is Filter.Category -> {
                    // Category items supply both a light and a dark image, with a null path turned
                    // into an empty string by orEmpty.
                    FilterItem(
                        onFilterClicked = onFilterClicked,
                        filter = element,
                        image = element.image.orEmpty(),
                        imageDark = element.imageDark.orEmpty()
                    )
                }

                is Filter.Skill -> {
                    FilterItem(
                        onFilterClicked = onFilterClicked,
                        filter = element,
                        image = element.image.orEmpty(),
                        imageDark = element.image.orEmpty()
                    )
                }

                is Filter.Progress -> {
                    // Progress entries use their own item composable but the same click handler,
                    // so they toggle through updateFilter like the others.
                    FilterProgressItem(
                        filter = element,
                        onClick = onFilterClicked
                    )
                }
            }
        }
    }
}
