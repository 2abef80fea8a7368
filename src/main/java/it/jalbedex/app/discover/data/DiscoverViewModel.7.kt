package it.jalbedex.app.discover.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.share.ShareUtils
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.quote.SetQuoteFeedbackUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.category.CategoryFeedback
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.feedback.Feedback
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.section.SectionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

class DiscoverViewModel(
    private val context: Context,
    private val errorMapper: ErrorMapper,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val setQuoteFeedbackUseCase: SetQuoteFeedbackUseCase,
) : ViewModel() {

  /**
   * Uses the user already in state and calls the use case only when there is none.
   */
  private suspend fun getUser(): User =
    state.user?.currentOrPrevious() ?: getUserUseCase(Policy.LocalFirst).nullToError()

  // Computes the diff only when a previous update exists, then emits the last update.
  private suspend fun <T> getDiff(
    lastUpdate: List<T>,
    diff: () -> List<T>,
    emitLastUpdate: suspend () -> Unit
  ): List<T> {
    // An empty lastUpdate yields an empty list without calling diff, but emitLastUpdate still runs
    // in both cases.
    val list = if (lastUpdate.isEmpty()) emptyList() else diff()
    emitLastUpdate()
    return list
  }

  private suspend fun updateDiscoverList(updates: List<AbstractUpdate>) {
    // Every list is rebuilt from the same updates first, so the state changes in a single emit.
    val continueWith = state.continueWith.map { list -> list.map { it.applyUpdates(updates) } }
    val mostViewed = state.mostViewed.map { list -> list.map { it.applyUpdates(updates) } }
    val suggested = state.suggested.map { list -> list.map { it.applyUpdates(updates) } }
    val categories = state.categories.mapValues { entry -> entry.value.map { list -> list.map { it.applyUpdates(updates) } } }
    val freeBook = state.freeBook.map { it.applyUpdates(updates) }
    val newsList = state.newsList.map { it.applyUpdates(updates) }
    emit {
      it.copy(
        freeBook = freeBook,
        newsList = newsList,
        continueWith = continueWith,
        mostViewed = mostViewed,
        suggested = suggested,
        categories = categories
      )
    }
  }

  private suspend fun updateCategoryFeedbacks(updates: List<CategoryFeedback>) {
    // Only keys are rebuilt and values are kept. A category takes the first matching feedback, and
    // categories with no match stay unchanged.
    val categories = state.categories.mapKeys { entry ->
      val key = entry.key
      val feedback = updates.firstOrNull { it.categoryId == key.categoryWithFeedback.category.id }
      if (feedback != null) {
        key.copy(categoryWithFeedback = key.categoryWithFeedback.copy(feedback = feedback.feedback))
      } else {
        key
      }
    }
    emit { it.copy(categories = categories) }
  }

  private suspend fun updateArticles(updates: List<ArticleUpdate>) {
    val articles = state.articles.map { data -> data.map { it.applyUpdates(updates) } }
    emit { it.copy(articles = articles) }
  }

  private suspend fun getBitmap(bitmap: Bitmap?) {
    // A null bitmap clears the uri.
    val uri = bitmap?.let { ShareUtils.saveBitmapAndGetUri(context, it) }
    emit { it.copy(uri = uri) }
  }

  private suspend fun shareQuote(uri: Uri?) {
    // A null uri emits no share event.
    if (uri != null) events.emit(DiscoverEvent.ShareOther(uri).toUIEvent())
  }

  /**
   * Does nothing when state holds no quote. The like is logged before the use case runs, so it is
   * logged even if that call fails. The quote is marked liked locally only after the use case
   * returns. Any failure is reported as a FeedbackError event.
   */
  private fun setQuoteFeedback(): Action = action({
    state.quote?.also { quote ->
      logAnalyticsEventUseCase(AnalyticsEvent.QuoteLiked, EAnalyticsProvider.ALL)
      setQuoteFeedbackUseCase(quote, Feedback.Like)
      val likedQuote = quote.copy(feedback = Feedback.Like)
      emit { it.copy(quote = likedQuote) }
    }
  }, {
    events.emit(DiscoverEvent.FeedbackError(errorMapper.map(it)).toUIEvent())
  })

  /**
   * Category, ContinueWith and All start a job only for the section types checked here. Any other
   * list starts nothing.
   */
  private fun getNextPage(horizontalList: HorizontalList) {
    when {
      horizontalList == HorizontalList.AbstractSeries -> abstractSeriesJob = viewModelScope.launchAction(getSeriesNextPage())
      horizontalList == HorizontalList.Skills -> skillsJob = viewModelScope.launchAction(getSkillsNextPage())
      horizontalList == HorizontalList.Paths -> pathsJob = viewModelScope.launchAction(getPathsNextPage())
      horizontalList is HorizontalList.All && horizontalList.type == SectionType.Articles -> articlesJob = viewModelScope.launchAction(getArticleNextPage())
      horizontalList is HorizontalList.Category && horizontalList.type == SectionType.Abstracts -> categoriesJobs[horizontalList] = viewModelScope.launchAction(getCategoryNextPage(horizontalList))
      horizontalList is HorizontalList.ContinueWith && horizontalList.type == SectionType.Abstracts -> continueWithJob = viewModelScope.launchAction(getContinueNextPage())
    }
  }

  /**
   * With no replay, events emitted while nothing collects are dropped.
   */
  private val events = MutableSharedFlow<UIEvent<DiscoverEvent>>()
  private var abstractSeriesJob: Job? = null
  private var articlesJob: Job? = null
  private var skillsJob: Job? = null
  private var pathsJob: Job? = null
  /**
   * Holds one job per category list, keyed by that list.
   */
  private var categoriesJobs: MutableMap<HorizontalList.Category, Job> = mutableMapOf()
  private var continueWithJob: Job? = null
}
