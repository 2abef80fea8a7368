/*
 * Holds one immutable snapshot of the data behind a discover screen: user info, many content
 * feeds, a category-keyed map of feeds, recent update lists and a few flags. Since it is a Kotlin
 * data class, callers change it by building a new instance with copy() and compare snapshots by
 * value. Every property has a default, so an empty instance can be built with no arguments.
 */
package it.jalbedex.app.discover.data

import android.net.Uri
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.abstracts.series.AbstractSeries
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.category.CategoryWithFeedback
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.podcast.Podcast
import it.jalbedex.app.entity.quote.Quote
import it.jalbedex.app.entity.shorts.Concept
import it.jalbedex.app.entity.shorts.DailyShorts
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * Defaults are LazyData.Empty for wrapped values, empty lists and maps for collections, and null
 * for user, quote and uri. The uri property is the only var, so it can be set on an existing
 * instance without copy(), and the instance's equals and hashCode change with it. The sections
 * property wraps Unit, which carries no data, so only the LazyData case it holds can differ.
 */
data class DiscoverState(
    val user: LazyData<User>? = null,
    val freeBook: List<Abstract> = listOf(),
    val newsList: List<Abstract> = listOf(),
    val podcast: LazyData<PagedList<Podcast>> = LazyData.Empty,
    val continueWith: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val mostViewed: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val suggested: LazyData<PagedList<Abstract>> = LazyData.Empty,
    val articles: LazyData<PagedList<Article>> = LazyData.Empty,
    val categories: Map<HorizontalList.Category, LazyData<PagedList<Abstract>>> = mapOf(),
    val series: LazyData<PagedList<AbstractSeries>> = LazyData.Empty,
    val skills: LazyData<PagedList<Skill>> = LazyData.Empty,
    val abstractsDailyShorts: LazyData<List<Pair<Concept, Abstract>>> = LazyData.Empty,
    val dailyShorts: LazyData<DailyShorts> = LazyData.Empty,
    val skillsWithFeedback: LazyData<PagedList<SkillWithFeedback>> = LazyData.Empty,
    val paths: LazyData<Pair<PagedList<Path>, Boolean>> = LazyData.Empty,
    val quote: Quote? = null,
    val sections: LazyData<Unit> = LazyData.Empty,
    val lastAbstractUpdate: List<AbstractUpdate> = listOf(),
    val lastCategoryFeedbackUpdate: List<CategoryFeedback> = listOf(),
    val lastArticlesUpdate: List<ArticleUpdate> = listOf(),
    var uri: Uri? = null,
    val feedbackUpdated: Boolean = false,
    val update: LazyData<TheUpdate> = LazyData.Empty,
    val showPremiumContent: LazyData<Boolean> = LazyData.Empty,
    val levelsSkill: LazyData<List<Level>> = LazyData.Empty,
    val categoriesList: LazyData<List<CategoryWithFeedback>> = LazyData.Empty
)
