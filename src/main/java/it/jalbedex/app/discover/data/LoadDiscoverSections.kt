/*
 * Reloads the Discover sections in stages, inside the caller's coroutine scope. It first cancels
 * the jobs still held on the model, then emits four state updates in turn: a loading reset, the
 * main sections, the news, podcasts, articles, series and categories block, and finally the
 * per-category abstracts with the quote. Many loads start concurrently as Deferreds and are handed
 * to the state builders unfinished. Only the user and the category list are awaited here, because
 * later loads depend on them.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.domain.ext.catchSuspend
import it.jalbedex.app.domain.ext.catchToNull
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.horizontal.HorizontalList
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.pagination.toPagedList
import it.jalbedex.app.entity.section.SectionType
import it.jalbedex.app.entity.skill.SkillsOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * Carica le sezioni della Discover: annulla i job precedenti e poi emette lo stato
 * progressivamente, man mano che i dati delle sezioni diventano disponibili.
 */
internal suspend fun CoroutineScope.loadDiscoverSections(model: DiscoverViewModel) {
        // Each cancel is wrapped in catchToNull, so one failure does not stop the remaining
        // cancels. Each field is then nulled, so a later reload does not cancel the same job
        // again.
        catchToNull { model.continueWithJob?.cancel() }
        model.continueWithJob = null

        catchToNull { model.skillsJob?.cancel() }
        model.skillsJob = null

        catchToNull { model.articlesJob?.cancel() }
        model.articlesJob = null
        model.categoriesJobs.forEach { catchToNull { it.value.cancel() } }
        // The old map is replaced with a new one rather than cleared.
        model.categoriesJobs = mutableMapOf()
        catchToNull { model.abstractSeriesJob?.cancel() }
        model.abstractSeriesJob = null

        // The reset is emitted before any new load starts, so earlier section data is dropped
        // first.
        model.emit(LoadingSectionsReset()::invoke)

        val continueWithDeferred = async {
            continueWith(model)
        }

        val userDeferred = async {
            model.userSection().nullToError()// usato da successivi
        }
        // The user is awaited here because freeBook and suggestedSection both take it.
        val user = userDeferred.await()

        val freeBookDeferred = async {
            freeBook(user, model)
        }

        // Loaded before the first emission because both withSectionsFull and the abstracts shorts
        // load take it.
        val shorts = model.searchDailyShortsUseCase(10)

        // Only the first page (index 0) of the interest skills is loaded, and it is passed to
        // withSectionsFull as ready data.
        val skillsData = model.searchSkillsInterestUseCase(SkillsOrder.Discover)
            .toPagedList(0, true)
            .toData()

        val levelsSkillDeferred = async { levelsSkill(model) }

        // The AI chat feedback topics are fetched from the network ahead of use; a failure here is
        // ignored instead of ending the whole load.
        catchSuspend(PositiveFeedbackResponse(model)::invoke, ErrorIgnored()::invoke)

        catchSuspend(NegativeFeedbackResponse(model)::invoke, ErrorIgnored()::invoke)

        val abstractsShortsDeferred = async { ShortsAbstractsFetch(model, shorts)() }

        val emptyData: LazyData<Nothing> = LazyData.Empty
        val suggestedDeferred = async { model.suggestedSection(user) }
        val mostViewedDeferred = async { mostViewed(model) }
        val updateDeferred = async { model.updateSection() }

        // Sections still loading are passed as Deferreds. emptyData fills one slot with
        // LazyData.Empty.
        model.emit { it.withSectionsFull(
            updateDeferred,
            user,
            emptyData,
            freeBookDeferred,
            suggestedDeferred,
            shorts,
            abstractsShortsDeferred,
            levelsSkillDeferred,
            continueWithDeferred,
            mostViewedDeferred,
            skillsData,
            model
        ) }

        val newsDeferred = async { newsList(model) }
        val podcastsDeferred = async { podcasts(model) }
        val articlesDeferred = async { ArticlesFetch(model)() }
        val seriesDeferred = async { series(model) }
        val categoriesDeferred = async { CategoriesFetch(model)() }

        // The category list is awaited because the category states and the per-category abstract
        // loads are built from it.
        val categories = categoriesDeferred.await()

        // Le categorie partono in stato di loading:
        val categoryStates = categories.associate { category ->
            HorizontalList.Category(SectionType.Abstracts, category) to
                    LazyData.Loading(PagedList.empty<Abstract>())
        }
        model.emit { it.withCategories(
            newsDeferred,
            podcastsDeferred,
            articlesDeferred,
            categories,
            seriesDeferred,
            categoryStates
        ) }

        // One async is started per category. awaitAll resumes once all of them are done, and
        // throws if any of them fails.
        val categoryAbstracts = categories
            .map { async { categoriesAbstracts(it, model) } }
            .awaitAll()
        // If two results share a key, toMap keeps the last one.
        val categoryData = categoryAbstracts.toMap()
            .mapValues { it.value.toData() }

        val quoteDeferred = async { quote(model) }
        model.emit(DiscoverStateWithQuote(categoryData, quoteDeferred)::invoke)

        // Ultimo step: se ci sono skill in evidenza non seguite, le gestisce su IO
        val list = model.state.skills.currentOrPrevious()
        // For example, if the featured skills are a (followed) and b (not followed), notFollowed
        // is [b]. The update then runs with the whole featured list, a included.
        val featured = list?.data?.filter { it.isFeatured }
        val notFollowed = featured?.filter { !it.follow }
        if (!notFollowed.isNullOrEmpty())
            withContext(Dispatchers.IO) { SkillsInterestUpdate(model, featured)() }
    }
