/*
 * Merges the results of the Discover loads into a copy of the state and marks the sections as
 * loaded. The deferred values are awaited one by one, the shorts items are built from the shorts
 * and their abstracts, and paths are loaded again for users who belong to a B2B company.
 */
package it.jalbedex.app.discover.data

import it.jalbedex.app.data.repository.shorts.utils.MapperShort
import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.entity.abstracts.Abstract
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.pagination.PagedList
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.shorts.DailyShorts
import it.jalbedex.app.entity.skill.Level
import it.jalbedex.app.entity.skill.SkillWithFeedback
import it.jalbedex.app.entity.theupdate.TheUpdate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The paths and skillsWithFeedback values arrive already resolved. Paths is used unchanged only
 * when the user has no B2B company, and skillsWithFeedback is always passed through unchanged.
 */
internal suspend fun DiscoverState.withSectionsFull(
    update: Deferred<PagedList<TheUpdate>>,
    user: User,
    paths: LazyData<Pair<PagedList<Path>, Boolean>>,
    freeBook: Deferred<List<Abstract>>,
    suggested: Deferred<PagedList<Abstract>>,
    shorts: DailyShorts,
    abstractsShorts: Deferred<PagedList<Abstract>>,
    levelsSkill: Deferred<List<Level>>,
    continueWith: Deferred<PagedList<Abstract>>,
    mostViewed: Deferred<PagedList<Abstract>>,
    skillsWithFeedback: LazyData.Data<PagedList<SkillWithFeedback>>,
    viewModel: DiscoverViewModel
): DiscoverState {
    // When the returned page is empty the current update is kept. This local shadows
    // the update parameter.
    val update = update.await().data.firstOrNull()?.toData() ?: this.update
    // Every call sets sections to loaded data with no payload. This happens only after every
    // awaited value above has completed.
    return this.copy(
        update = update,
        user = user.toData(),
        paths = if (user.b2BCompany != null) {
            // For a user with a B2B company, the incoming paths argument is ignored. The loader is
            // invoked with the viewModel on the IO dispatcher, and its result is wrapped as data.
            withContext(Dispatchers.IO) {
                DiscoverSectionsPathsLoader(viewModel)(this)
            }
                .toData()
        } else paths,
        freeBook = freeBook.await(),
        suggested = suggested.await().toData(),
        dailyShorts = shorts.toData(),
        abstractsDailyShorts = MapperShort.createShortItem(shorts, abstractsShorts.await().data).toData(),
        levelsSkill = levelsSkill.await().toData(),
        continueWith = continueWith.await().toData(),
        mostViewed = mostViewed.await().toData(),
        skillsWithFeedback = skillsWithFeedback,
        sections = Unit.toData()
    )
}
