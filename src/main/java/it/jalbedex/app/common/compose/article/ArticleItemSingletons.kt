package it.jalbedex.app.common.compose.article

import androidx.compose.runtime.Composable
import it.jalbedex.app.common.theme.JalbeDexTheme
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.articles.Article

/** Preview content for [ArticleItem] in light and dark theme. */
object `ComposableSingletons$ArticleItemKt` {
    /**
     * Renders with no JalbeDexTheme wrapper, so the item uses the caller's theme. lambda_3 is
     * identical.
     */
    internal val lambda_1 = @Composable {
        ArticleItem(
            article = Article.mock(),
            currentUser = User.mock(),
            onBookmarkAdd = { _, _ -> }
        )
    }

    internal val lambda_2 = @Composable {
        // This differs from lambda_4 only in the Boolean passed to JalbeDexTheme. The bookmark
        // callback ignores both arguments.
        JalbeDexTheme(false) {
            ArticleItem(
                article = Article.mock(),
                currentUser = User.mock(),
                onBookmarkAdd = { _, _ -> }
            )
        }
    }

    internal val lambda_3 = @Composable {
        ArticleItem(
            article = Article.mock(),
            currentUser = User.mock(),
            onBookmarkAdd = { _, _ -> }
        )
    }

    internal val lambda_4 = @Composable {
        JalbeDexTheme(true) {
            ArticleItem(
                article = Article.mock(),
                currentUser = User.mock(),
                onBookmarkAdd = { _, _ -> }
            )
        }
    }
}
