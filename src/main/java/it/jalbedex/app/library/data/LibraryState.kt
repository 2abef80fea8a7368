/*
 * Holds one immutable snapshot of the library screen's data: paged abstracts, articles, quotes and
 * shorts, the user, recent updates, personal collections, refresh flags and bottom-sheet contents.
 * A default-constructed instance is the starting state, with every LazyData slot Empty, every flag
 * false and every personal collection null.
 */
package it.jalbedex.app.library.data

import android.net.Uri
import androidx.compose.runtime.Composable
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.language.ContentLanguage
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractDetail
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleDetail
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.shorts.Concept
import kotlin.Pair

/**
 * Changes go through copy(), which carries uri and function over by reference; since both are var,
 * assigning them on one instance leaves earlier copies unchanged. The generated equals compares
 * function by lambda identity, so two states with equal data but different lambda instances are
 * unequal. Each short pairs a Concept with its Abstract.
 */
data class LibraryState(
    val libraryAbstracts: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val libraryArticles: LazyData<List<Article>> = LazyData.Empty,
    val libraryQuote: LazyData<PagedList<Quote>> = LazyData.Empty,
    val libraryShorts: LazyData<PagedList<Pair<Concept, Abstract>>> = LazyData.Empty,
    val user: LazyData<User> = LazyData.Empty,
    val lastAbstractUpdate: List<AbstractUpdate> = emptyList(),
    val lastArticleUpdate: List<ArticleUpdate> = emptyList(),
    val isAbstractRefreshing: Boolean = false,
    val isArticleRefreshing: Boolean = false,
    val isQuoteRefreshing: Boolean = false,
    val isShortsRefreshing: Boolean = false,
    val bottomSheetVisible: Boolean = false,
    val shortSheet: LazyData<Pair<Concept, Abstract>> = LazyData.Empty,
    val bottomSheetShortVisible: Boolean = false,
    var uri: Uri? = null,
    var function: (@Composable () -> Unit)? = null,
    val quoteInBottomSheet: LazyData<Quote> = LazyData.Empty,
    val contentLanguage: ContentLanguage? = null,
    val continueWithAbstracts: PagedList<Abstract>? = null,
    val completedAbstracts: PagedList<Abstract>? = null,
    val likedAbstracts: PagedList<Abstract>? = null,
    val offlineAbstracts: List<AbstractDetail>? = null,
    val continueWithArticles: PagedList<Article>? = null,
    val completedArticles: PagedList<Article>? = null,
    val offlineArticles: List<ArticleDetail>? = null,
    val followedPodcasts: List<Podcast>? = null
)
