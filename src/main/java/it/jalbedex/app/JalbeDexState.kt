package it.jalbedex.app

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.abstracts.series.AbstractSeriesDetail
import it.jalbedex.app.entity.articles.Article
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.deeplink.DeepLink
import it.jalbedex.app.entity.download.DownloadStatus
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.podcast.PodcastDetail
import it.jalbedex.app.entity.settings.app.AppSettings
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.Match
import it.jalbedex.app.entity.skill.Skill
import it.jalbedex.app.entity.theupdate.TheUpdate

/**
 * Every property has a default, so JalbeDexState() is a complete initial state, and copy() can
 * replace any subset of fields. user and deepLink are nullable on top of their wrapper types, so
 * null is a separate state from LazyData.Empty and must be checked apart from it. firstCompleted
 * is the only var and can change in place. Because it is a constructor property, that change also
 * changes equals, hashCode and what copy() carries over.
 */
data class JalbeDexState(
    val deepLink: UIEvent<DeepLink>? = null,
    val appSettings: LazyData<AppSettings> = LazyData.Empty,
    val updateStatus: UpdateStatus = UpdateStatus.NotAvailable,
    val networkStatus: NetworkStatus = NetworkStatus.Online,
    var firstCompleted: Boolean = false,
    val matchList: LazyData<List<Match>> = LazyData.Empty,
    val skills: LazyData<List<Skill>> = LazyData.Empty,
    val showPageGamification: Boolean = false,
    val skillWithMatch: LazyData<List<Skill>> = LazyData.Empty,
    val levelsSkill: LazyData<List<Level>> = LazyData.Empty,
    val toastVisible: Boolean = true,
    val xpXBook: LazyData<Int> = LazyData.Empty,
    val lastCurrent: LazyData<Media> = LazyData.Empty,
    val initialDelay: Long = 1000L,
    val toastDuration: Long = 5000L,
    val started: Boolean = false,
    val user: LazyData<User>? = null,

    // Stati delle bottom sheet
    val bottomSheetVisible: Boolean = false,
    val bottomSheetTheUpdateVisible: Boolean = false,
    val bottomSheetAbstractSeriesDetailVisible: Boolean = false,
    val bottomSheetPodcastVisible: Boolean = false,

    val itemIsAbstract: Boolean = true,
    val articleIsFollowed: Boolean = false,
    val registerItem: Boolean = true,
    val isInQueue: Boolean = false,
    val hasTheUpdateAudio: Boolean = true,

    // Sheet
    val abstractSheet: LazyData<Abstract> = LazyData.Empty,
    val theUpdateSheet: LazyData<TheUpdate> = LazyData.Empty,
    val theAbstractSeriesSheet: LazyData<AbstractSeriesDetail> = LazyData.Empty,
    val podcastDetailSheet: LazyData<PodcastDetail> = LazyData.Empty,
    val articleSheet: LazyData<Article> = LazyData.Empty,

    val abstractToUpdate: LazyData<Abstract> = LazyData.Empty,
    val articleToUpdate: LazyData<Article> = LazyData.Empty,
    val lastAbstractUpdate: List<AbstractUpdate> = emptyList(),
    val lastArticleUpdate: List<ArticleUpdate> = emptyList(),
    val abstractsMostSearched: LazyData<PagedList<Abstract>> = LazyData.Empty,

    val downloadStatus: DownloadStatus? = null,
    val media: LazyData<Unit> = LazyData.Empty,
)
