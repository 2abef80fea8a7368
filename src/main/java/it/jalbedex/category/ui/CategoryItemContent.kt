/*
 * Renders one lazy-list item for a category screen: a themed column holding a horizontal list of
 * abstracts and an outlined "see all" button. The class receives state, user data and callbacks up
 * front and is then invoked with a LazyItemScope, which the body does not use. The list header and
 * the button both call openAllBooks with the same id and title, and only when categoryId is
 * non-null. Item, page, retry and dots events go straight to the matching constructor callbacks.
 */
package it.jalbedex.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import it.jalbedex.app.category.R
import it.jalbedex.app.common.compose.button.JalbeDexButton
import it.jalbedex.app.common.compose.horizontal.AbstractsHorizontalList
import it.jalbedex.app.common.extension.color
import it.jalbedex.app.common.theme.backgroundFirst
import it.jalbedex.app.common.theme.blackDark92
import it.jalbedex.app.common.theme.primary
import it.jalbedex.app.common.theme.secondaryVioletLight
import it.jalbedex.app.common.theme.isLight
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.category.data.CategoryState

/**
 * Holds no mutable state: every value comes through the constructor, so the rendered content
 * changes only when a new instance is built with new values.
 */
@Suppress("LongParameterList")
internal class CategoryItemContent(
    private val state: CategoryState,
    private val userData: LazyData<User>,
    private val categoryId: String?,
    private val openAllBooks: (categoryId: String, categoryTitle: String) -> Unit,
    private val categoryTitle: String,
    private val onAbstractClicked: (Abstract) -> Unit,
    private val onScrollPositionChange: (horizontalList: HorizontalList, position: Int) -> Unit,
    private val onNextPageRetry: (horizontalList: HorizontalList) -> Unit,
    private val onDotsClicked: (abstractId: String, authorName: String) -> Unit,
) {
    /**
     * Declared as an operator so a caller can write instance(itemScope) inside a lazy list.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The background follows isLight(), using secondaryVioletLight for a light theme and
        // blackDark92 otherwise. Padding of 24dp is applied above and below the column.
        Column(
            modifier = Modifier
                .background(
                    if (isLight()) secondaryVioletLight else blackDark92
                )
                .padding(
                    top = 24.dp,
                    bottom = 24.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The list is always tagged HorizontalList.CategoryAll, so scroll-position and retry
            // callbacks receive that value along with their position or retry event.
            AbstractsHorizontalList(
                horizontalList = HorizontalList.CategoryAll,
                items = state.abstractsAll,
                userData = userData,
                onHeaderClicked = { _, _ ->
                    categoryId?.let {
                        // Both header-click arguments are ignored. With a null categoryId the
                        // click does nothing.
                        openAllBooks(categoryId, categoryTitle)
                    }
                },
                onItemClicked = onAbstractClicked,
                onPageChanged = onScrollPositionChange,
                onMoreClicked = onNextPageRetry,
                onDotsClicked = onDotsClicked,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Outlined button: transparent background with a primary-colored border
            JalbeDexButton(
                text = stringResource(R.string.CATEGORY_see_all),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp
                    ),
                backgroundBrush = Brush.color(Color.Transparent),
                textColor = MaterialTheme.colors.backgroundFirst,
                borderColor = primary,
                borderStroke = 1.dp,
                onClick = {
                    categoryId?.let {
                        // Same null guard as the header, so the button does nothing when
                        // categoryId is null.
                        openAllBooks(categoryId, categoryTitle)
                    }
                },
            )

            // Together with the column's 24dp bottom padding, this leaves 56dp below the button.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
