/*
 * Renders the summary entry of an article's lazy list: content shows DetailSummaryItem with the
 * article's summary text and 16 dp of horizontal padding. invoke exposes that content as a
 * (LazyItemScope, Composer, Int) function so an instance can serve as a list item.
 */
package it.jalbedex.app.article.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import it.jalbedex.app.article.data.ArticleData
import it.jalbedex.app.common.compose.detail.DetailSummaryItem
import kotlin.Unit

internal class ArticleSummaryItem(private val articleData: ArticleData) : Function3<LazyItemScope,
        Composer,
        Int,
        Unit> {

    // Item content; the Compose compiler turns it into the (LazyItemScope, Composer, Int) form used by invoke.
    internal val content: @Composable LazyItemScope.() -> Unit = {
        DetailSummaryItem(
            summary = articleData.article.summary,
            values = PaddingValues(
                horizontal = 16.dp,
            ),
        )
    }

    /**
     * Casts content to the three-argument shape and calls it with its own arguments in the same
     * order. If content did not have that arity, the cast would throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        key: Int,
    ) {
        (content as (LazyItemScope, Composer, Int) -> Unit)(itemScope, composer, key)
    }
}
