/*
 * Holds five composable lambdas: two fill the available space with a ShimmerBox, two render
 * NewArticleItem from a mock article at 300.dp, and one renders ArticleItem.
 */
package it.jalbedex.app.common.compose.article

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import it.jalbedex.app.common.compose.shimmer.ShimmerBox
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article

/** Loading placeholders and preview content for [NewArticleItem]. */
object `ComposableSingletons$NewArticleItemKt` {
    /**
     * lambda_2 draws the same full-size ShimmerBox, passing the modifier by name instead of by
     * position.
     */
    internal val lambda_1 = @Composable {
        ShimmerBox(Modifier.fillMaxSize())
    }

    internal val lambda_2 = @Composable {
        ShimmerBox(
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * The trailing two-argument callback ignores both arguments and does nothing; lambda_4 is
     * identical.
     */
    internal val lambda_3 =
        @Composable {
            NewArticleItem(
                Article.mock(),
                300.dp,
            ) { _, _ -> }
        }

    internal val lambda_4 =
        @Composable {
            NewArticleItem(
                Article.mock(),
                300.dp,
            ) { _, _ -> }
        }

    /**
     * Unlike the other four, this one renders ArticleItem rather than NewArticleItem and also
     * takes a mock User.
     */
    internal val lambda_5 = @Composable {
        ArticleItem(
            article = Article.mock(),
            currentUser = User.mock(),
            onBookmarkAdd = { _, _ -> }
        )
    }
}
