/*
 * Renders one book row of a lazy list. The entry at the given index is cast to Abstract and its
 * position is reported for scroll tracking. It is then drawn through ItemSkillPathsList with fixed
 * sizes, followed by an optional divider and a bottom spacer. Clicks on the row and on its dots
 * menu go straight to the supplied callbacks.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.jalbedex.app.common.compose.list.ItemSkillPathsList
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.pagination.PagedList

class PathModuleListItemContent28 (
    private val items: List<Any?>,
    private val onScrollBooksPositionChange: (Int) -> Unit,
    private val user: User,
    private val onAbstractClicked: (Abstract) -> Unit,
    private val onDotsClicked: (BookAction, Abstract) -> Unit,
    private val itemsBooks: PagedList<*>,
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // The cast throws if the entry at i is not an Abstract, so this content must only be used
        // for book rows.
        val abstract = items[i] as Abstract
        // Runs during composition, so the index is reported again on every recomposition of this
        // row.
        onScrollBooksPositionChange(i)

        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemSkillPathsList(
                abstract,
                user,
                onAbstractClicked,
                thumbnailSize = 46.dp,
                thumbnailTextSize = 66.dp,
                thumbnailSupportingTextSize = 5.sp,
                titleTextSize = 4.sp,
                supportingTextSize = 7.sp,
                actionTextSize = 7.sp,
                paddingValues = PaddingValues(bottom = 16.dp),
                onDotsClicked = onDotsClicked
            )
            // No divider after the last book
            if (itemsBooks.data.size > i + 1) {
                // The bound comes from itemsBooks.data rather than items: with 3 books, rows 0 and
                // 1 get a divider, but row 2 does not, since 3 > 3 is false.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = MaterialTheme.colors.onSecondary
                )
            }
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}
