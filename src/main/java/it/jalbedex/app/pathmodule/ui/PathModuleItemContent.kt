/*
 * Renders one episode row of a lazy list from an article list and a set of callbacks. The class is
 * built once with the data and handlers, and its invoke operator is then called for each row index
 * from a LazyItemScope. Each call reports the index upward, draws the article through
 * ItemSkillPathsList, and adds a divider and a bottom spacer.
 */
package it.jalbedex.app.pathmodule.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import it.jalbedex.app.common.compose.list.ItemSkillPathsList
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.pagination.PagedList

class PathModuleItemContent(
    private val items: List<Article>,
    private val onScrollEpisodesPositionChange: (position: Int) -> Unit,
    private val user: User,
    private val onArticleClicked: (Article) -> Unit,
    private val onDotsClicked: (article: Article, position: Int) -> Unit,
    private val itemsEpisodes: PagedList<Article>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be valid for items, or the lookup throws.
        val episode = items[index]
        // Runs on every composition of this row, not only once per index.
        onScrollEpisodesPositionChange(index)
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
        ) {
            ItemSkillPathsList(
                article = episode,
                user = user,
                onArticleClicked = onArticleClicked,
                padding = PaddingValues(bottom = 16.dp),
                onDotsClicked = onDotsClicked,
                iconSize = 46.dp,
                paddingStartIcon = 66.dp,
                spaceTitle = 5.sp,
                spaceAuthor = 4.sp,
                spaceTop = 7.sp,
                spaceBottom = 7.sp,
            )
            // No divider after the last loaded episode
            if (itemsEpisodes.data.size > (index + 1)) {
                // Sized against itemsEpisodes.data rather than items; with 5 entries, index 3
                // gives 5 > 4 and draws a divider, while index 4 gives none.
                Divider(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colors.onSecondary)
            }
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}
