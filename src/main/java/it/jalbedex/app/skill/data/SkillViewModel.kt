/*
 * Drives a skill detail screen: the UI sends SkillAction values to dispatch, which starts each
 * handler in its own coroutine in viewModelScope, and reads SkillState from stateFlow and one-shot
 * SkillEvent values from eventFlow. Every write to the state goes through emit, which holds the
 * injected mutex so read-modify-write steps apply one after another. Loading runs in two stages:
 * the skill detail, user and levels first, then the featured books of every module fetched in
 * parallel. While an abstract is the current media, its updates are patched into the stored book
 * at the indices last set by UpdateIndexModuleAndBookSkill. Some handlers change module objects in
 * place and then flip updateUI so the new state still counts as a change.
 */
package it.jalbedex.app.skill.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.common.list.IndexModuleAndBook
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.abstracts.skill.GetBooksFeaturedUseCase
import it.jalbedex.app.domain.usecase.analytics.AnalyticsEvent
import it.jalbedex.app.domain.usecase.analytics.EAnalyticsProvider
import it.jalbedex.app.domain.usecase.analytics.LogAnalyticsEventUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.link.GetSkillDeepLinkUseCase
import it.jalbedex.app.domain.usecase.skills.AddSkillToFavouriteUseCase
import it.jalbedex.app.domain.usecase.skills.GetLevelsSkillUseCase
import it.jalbedex.app.domain.usecase.skills.GetSkillDetailUseCase
import it.jalbedex.app.domain.usecase.skills.RemoveSkillToFavouriteUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.datatype.toUIEvent
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.currentProgress
import it.jalbedex.app.entity.skill.SkillDetail
import it.jalbedex.app.entity.skill.SkillModule
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The UI reaches the handlers only through dispatch, and reads the results from stateFlow and
 * eventFlow.
 */
class SkillViewModel @Inject constructor(
    private val getSkillDetailUseCase: GetSkillDetailUseCase,
    private val addSkillToFavouriteUseCase: AddSkillToFavouriteUseCase,
    private val removeSkillToFavouriteUseCase: RemoveSkillToFavouriteUseCase,
    private val getSkillDeepLinkUseCase: GetSkillDeepLinkUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getLevelsSkillUseCase: GetLevelsSkillUseCase,
    private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val getBooksFeaturedUseCase: GetBooksFeaturedUseCase,
) : ViewModel() {

    private var skillsJob: Job? = null

    /**
     * Null until an UpdateIndexModuleAndBookSkill action is handled, and while it is null
     * updateAbstract patches no book.
     */
    private var indexModuleAndBook: IndexModuleAndBook? = null
    private val mutableStateFlow = MutableStateFlow(SkillState())
    val stateFlow: StateFlow<SkillState> = mutableStateFlow.asStateFlow()
    /**
     * A plain read without the mutex, so a value taken here can be older than the one that emit's
     * lambda later receives.
     */
    private val state get() = mutableStateFlow.value

    /**
     * With replay = 1, a collector that subscribes after an event was emitted still receives the
     * latest event.
     */
    private val mutableEventFlow =
        MutableSharedFlow<UIEvent<SkillEvent>>(replay = 1)
    val eventFlow: SharedFlow<UIEvent<SkillEvent>> = mutableEventFlow.asSharedFlow()

    init {
        // Starts loading as soon as the ViewModel is created, so the screen does not have to
        // dispatch GetSkill itself.
        dispatch(SkillAction.GetSkill)

        // Keeps currentMedia in the state in step with the media updates for as long as
        // viewModelScope lives.
        viewModelScope.launchSafe {
            getCurrentMediaUpdatesUseCase()
                .collect { currentMedia ->
                    emit { current -> current.copy(currentMedia = currentMedia) }
                }
        }

        viewModelScope.launchSafe {
            // The filter reads currentMedia when each batch arrives, so which updates get through
            // depends on the media at that moment.
            getAbstractsUpdatesUseCase()
                .map { updates ->
                    updates.filter { update ->
                        (state.currentMedia as? Media.AbstractMedia)?.abstractDetail?.id == update.abstractId
                    }
                }
                .collect { updates -> updateAbstract(updates) }
        }
    }

    /**
     * The lambda gets the value that is current once the lock is held, so two concurrent emits
     * apply in turn and neither overwrites the other's change.
     */
    private suspend fun emit(update: suspend (SkillState) -> SkillState) {
        mutex.withLock {
            mutableStateFlow.emit(update(mutableStateFlow.value))
        }
    }

    /**
     * Throws NullPointerException when the saved state has no "id" argument.
     */
    private fun idArg(): String = savedStateHandle.get<String>("id")!!

    private suspend fun updateAbstract(updates: List<AbstractUpdate>) {
        val currentMedia = state.currentMedia
        // Read before any patching, and true only when firstCompleted is exactly true; a null
        // media or null progress gives false.
        val firstCompleted = currentMedia?.currentProgress?.firstCompleted == true
        run {
            // Each return@run skips only the patching, so the XP refresh at the end still runs
            // when firstCompleted is set.
            if (currentMedia !is Media.AbstractMedia) return@run
            // The indices come from this ViewModel's own value, written by
            // UpdateIndexModuleAndBookSkill; if they are unset, nothing is patched.
            val indexModule = indexModuleAndBook?.indexModule ?: return@run
            val indexAbstract = indexModuleAndBook?.indexAbstract ?: return@run
            // Stops when the data holds no loaded skill, for example while it is loading or
            // failed.
            val skill = state.data.dataOrNull()?.skill ?: return@run
            // Emits once for every update in the list, including updates whose id does not match,
            // which re-emit the same skill with updateUI flipped.
            updates.map { update ->
                if (currentMedia.abstractDetail.id == update.abstractId) {
                    // indexModule picks the module and indexAbstract the book inside it; for
                    // example (1, 3) replaces the fourth book of the second module, and an index
                    // out of range throws.
                    val module = skill.skillModule[indexModule]
                    if (module.moduleSkillBooks.dataOrNull() != null) {
                        // Copies the book list, swaps in the one changed book and assigns the new
                        // Data back onto the same module object that the stored skill references.
                        module.moduleSkillBooks = module.moduleSkillBooks.dataOrNull()!!.toMutableList().also {
                            it[indexAbstract] = currentMedia.abstractDetail.applyUpdate(update).toAbstract()
                        }.toData()
                    }
                }
                val storedData = state.data.currentOrPrevious()
                // Flipped so the emitted state differs from the stored one
                val updateUI = storedData?.updateUI == false
                // Because the module was changed in place, the new skill can compare equal to the
                // stored one; the flipped updateUI (stored false becomes true) makes the SkillData
                // differ, so StateFlow does not drop the value as equal.
                emit { current ->
                    current.copy(data = current.data.map { it.copy(skill = skill, updateUI = updateUI) })
                }
            }
        }
        // Runs as a separate action, so a failed level fetch does not undo the patch already
        // emitted.
        if (firstCompleted) viewModelScope.launchAction(updateSkillXp())
    }

    private fun updateSkillXp(): Action =
        action(
            {
                coroutineScope {
                    // The skill is only a guard here: no levels are fetched while no skill is
                    // loaded.
                    val skill = state.data.dataOrNull()?.skill ?: return@coroutineScope
                    // The failure handler is empty, so a null or failed level fetch leaves
                    // levelsSkill as it was.
                    val levels = getLevelsSkillUseCase(Policy.LocalFirst).nullToError()
                    emit { current ->
                        current.copy(levelsSkill = levels.toData())
                    }
                }
            },
            { },
        )

    private fun getSkill(): Action =
        action(
            {
                coroutineScope {
                    // User and levels load in parallel with the skill detail; if any of the three
                    // fails, coroutineScope cancels the others and the error handler turns data
                    // into an error.
                    val user = async { getUserUseCase(Policy.LocalFirst).nullToError() }
                    val levels = async { getLevelsSkillUseCase(Policy.LocalFirst).nullToError() }
                    val skillDetail = getSkillDetailUseCase(idArg())
                    // Replaces any previous data or error with a fresh Data, so the skill shows
                    // before its module books arrive.
                    emit { current ->
                        current.copy(
                            data = LazyData.Data(SkillData(skill = skillDetail, updateUI = false)),
                            user = user.await().toData(),
                            levelsSkill = levels.await().toData(),
                        )
                    }
                    // The books load in their own action, so the skill is already shown and a
                    // failure in the books goes to getBooksModule's own handler.
                    launchAction(getBooksModule(skill = skillDetail))
                }
            },
            { throwable ->
                emit { current ->
                    current.copy(data = current.data.toError(errorMapper, throwable))
                }
            },
        )

    /**
     * Used after a favourite change. It keeps the current data wrapper and only swaps the skill
     * through map, and it ignores failures, so a failed refresh leaves the screen as it is.
     */
    private fun refreshSkill(): Action =
        action(
            {
                coroutineScope {
                    val skillDetail = getSkillDetailUseCase(idArg())
                    val levels = getLevelsSkillUseCase(Policy.LocalFirst).nullToError()
                    emit { current ->
                        current.copy(data = current.data.map { it.copy(skill = skillDetail) }, levelsSkill = levels.toData())
                    }
                    launchAction(refreshBooksModule(skill = skillDetail))
                }
            },
            { },
        )

    /**
     * Fetches one featured-books request per module in parallel; awaitAll keeps the module order,
     * and the first failure cancels the rest and turns data into an error.
     */
    private fun getBooksModule(
        skill: SkillDetail? = null,
        moduleId: String? = null,
        firstOpeningModule: Boolean = false,
    ): Action =
        action(
            {
                coroutineScope {
                    // Uses the skill passed in, or else the loaded one; nullToError makes the
                    // action fail when neither exists.
                    val skillDetail: SkillDetail =
                        skill ?: state.data.dataOrNull()?.skill.nullToError()
                    val result = skillDetail.skillModule
                        .map { module ->
                            async {
                                val featured = getBooksFeaturedUseCase(
                                    idSkill = skillDetail.id,
                                    idModule = module.moduleId,
                                )
                                module.copy(
                                    moduleSkillBooks = featured.booksFeatured.toData(),
                                    totBooks = featured.totBooks.toData(),
                                )
                            }
                        }
                        .awaitAll()
                    // On a first opening only the requested module stays visible; for example,
                    // modules A, B and C with moduleId B leave just B visible. Otherwise copy
                    // carries over each module's visibility.
                    if (firstOpeningModule && moduleId != null) {
                        result.forEach { module ->
                            module.isModuleVisible = module.moduleId == moduleId
                        }
                    }
                    emit { current ->
                        current.copy(
                            data = current.data.map {
                                // Replaces the whole module list with the fetched modules and
                                // leaves the other skill fields as they were passed in.
                                it.copy(skill = skillDetail.copy(skillModule = result))
                            }
                        )
                    }
                }
            },
            { throwable ->
                emit { current ->
                    current.copy(data = current.data.toError(errorMapper, throwable))
                }
            },
        )

    /**
     * Same fetch as getBooksModule, but it does not touch visibility and ignores failures, so the
     * modules already shown stay on error.
     */
    private fun refreshBooksModule(
        skill: SkillDetail? = null,
    ): Action =
        action(
            {
                coroutineScope {
                    val skillDetail: SkillDetail =
                        skill ?: state.data.dataOrNull()?.skill.nullToError()
                    val result = skillDetail.skillModule
                        .map { module ->
                            async {
                                val featured = getBooksFeaturedUseCase(
                                    idSkill = skillDetail.id,
                                    idModule = module.moduleId,
                                )
                                module.copy(
                                    moduleSkillBooks = featured.booksFeatured.toData(),
                                    totBooks = featured.totBooks.toData(),
                                )
                            }
                        }
                        .awaitAll()
                    emit { current ->
                        current.copy(
                            data = current.data.map {
                                it.copy(skill = skillDetail.copy(skillModule = result))
                            }
                        )
                    }
                }
            },
            { },
        )

    private suspend fun closeAllModules() {
        val skill = state.data.dataOrNull()?.skill.nullToError()
        skill.skillModule.forEach { module ->
            module.isModuleVisible = false
        }
        val storedData = state.data.currentOrPrevious()
        val updateUI = storedData?.updateUI == false
        emit { current ->
            current.copy(data = current.data.map { it.copy(skill = skill, updateUI = updateUI) })
        }
    }

    /**
     * Works as an accordion: the chosen module toggles and every other module closes. With A open,
     * tapping B opens only B, and tapping B again closes them all. It fails through nullToError
     * when no skill is loaded.
     */
    private suspend fun updateVisibilityModules(idModule: String) {
        val skill = state.data.dataOrNull()?.skill.nullToError()
        // Changes the module objects inside the current state in place; the flipped updateUI below
        // is what makes the emitted state differ.
        skill.skillModule.forEach { module ->
            if (module.moduleId == idModule) {
                module.isModuleVisible = !module.isModuleVisible
            } else module.isModuleVisible = false
        }
        val storedData = state.data.currentOrPrevious()
        val updateUI = storedData?.updateUI == false
        emit { current ->
            current.copy(data = current.data.map { it.copy(skill = skill, updateUI = updateUI) })
        }
    }

    /**
     * Removing needs the user id, read with the LocalFirst policy; any failure is sent as a
     * LibraryError event and the state is left unchanged.
     */
    private fun removeSkillToFavourite(id: String): Action =
        action(
            {
                coroutineScope {
                    removeSkillToFavouriteUseCase(id, getUserUseCase(Policy.LocalFirst).nullToError().id)
                    // Reloads the skill and its books after the change, with the refresh's
                    // failures ignored.
                    launchAction(refreshSkill())
                }
            },
            { throwable ->
                val mappedError = errorMapper.map(throwable)
                mutableEventFlow.emit(SkillEvent.LibraryError(mappedError).toUIEvent())
            },
        )

    /**
     * Unlike removal, adding passes only the skill id.
     */
    private fun addSkillToFavourite(id: String): Action =
        action(
            {
                coroutineScope {
                    addSkillToFavouriteUseCase(id)
                    launchAction(refreshSkill())
                }
            },
            { throwable ->
                val mappedError = errorMapper.map(throwable)
                mutableEventFlow.emit(SkillEvent.LibraryError(mappedError).toUIEvent())
            },
        )

    private suspend fun share() {
        // Does nothing while no skill data is loaded.
        val skill = state.data.dataOrNull() ?: return
        // The deep link is built from the skill's slug, and the event carries both the loaded data
        // and the link.
        val url = getSkillDeepLinkUseCase.invoke(skill.skill.slug)
        mutableEventFlow.emit(
            SkillEvent.Share(
                skill,
                url,
            ).toUIEvent()
        )
    }

    /**
     * Writes a value shared across all instances and this instance's own copy, which
     * updateAbstract reads to find which book to patch.
     */
    private fun updateIndexModuleAndBookSkill(indexModuleAndBook: IndexModuleAndBook) {
        // The static field on SkillState is shared by every instance, while the instance field is
        // the one updateAbstract reads.
        SkillState.indexModuleAndBookStatic = indexModuleAndBook
        this.indexModuleAndBook = indexModuleAndBook
    }

    /**
     * Flips the level page each time it runs, so two quick dispatches cancel each other out.
     */
    private suspend fun toggleProgressExperience() {
        emit { current ->
            current.copy(showLevelPage = !current.showLevelPage)
        }
    }

    private suspend fun closeProgressExperience() {
        emit { current ->
            current.copy(showLevelPage = false)
        }
    }

    private suspend fun close() {
        navigationManager.back()
    }

    private suspend fun abstract(id: String) {
        navigationManager.navigate(
            AppDirections.Abstract.destination(id)
        )
    }

    /**
     * The route uses this screen's own id argument as the skill id, not a field taken from the
     * module.
     */
    private suspend fun openModule(skillModule: SkillModule) {
        navigationManager.navigate(
            AppDirections.SkillModule.destination(
                idSkill = idArg(),
                idModule = skillModule.moduleId,
                moduleTitle = skillModule.moduleTitle,
            )
        )
    }

    /**
     * Logs the screen first, then the SkillViewed event to every analytics provider.
     */
    private suspend fun screenViewed() {
        logScreenUseCase(Screen.Skill)
        logAnalyticsEventUseCase(AnalyticsEvent.SkillViewed, EAnalyticsProvider.ALL)
    }

    /**
     * Does not suspend: each action starts its own coroutine in viewModelScope, so actions
     * dispatched one after the other can finish in any order, and all of them stop when the scope
     * is cancelled.
     */
    fun dispatch(action: SkillAction) {
        when (action) {
            // Actions that carry a failure handler go through launchAction; plain suspend handlers
            // go through launchSafe.
            SkillAction.GetSkill -> viewModelScope.launchAction(getSkill())
            is SkillAction.GetBooksModule -> viewModelScope.launchAction(
                getBooksModule(
                    moduleId = action.idModule,
                    firstOpeningModule = action.openModule,
                )
            )

            SkillAction.Close -> viewModelScope.launchSafe { close() }
            is SkillAction.OpenAbstract -> viewModelScope.launchSafe { abstract(id = action.id) }
            SkillAction.ScreenViewed -> viewModelScope.launchSafe { screenViewed() }
            is SkillAction.ReadMoreBooks -> viewModelScope.launchSafe { openModule(skillModule = action.skillModule) }
            is SkillAction.UpdateVisibilityModules -> viewModelScope.launchSafe { updateVisibilityModules(idModule = action.idModule) }
            is SkillAction.AddSkillToFavourite -> viewModelScope.launchAction(addSkillToFavourite(id = action.id))
            is SkillAction.RemoveSkillToFavourite -> viewModelScope.launchAction(removeSkillToFavourite(id = action.id))
            SkillAction.Share -> viewModelScope.launchSafe { share() }
            is SkillAction.RefreshSkill -> viewModelScope.launchAction(refreshSkill())
            is SkillAction.UpdateIndexModuleAndBookSkill -> viewModelScope.launchSafe {
                // The handler does not suspend but still runs in a launched coroutine, so the
                // indices are stored only after dispatch has returned.
                updateIndexModuleAndBookSkill(action.indexModuleAndBook)
            }
            SkillAction.ToggleProgressExperience -> viewModelScope.launchSafe { toggleProgressExperience() }
            SkillAction.CloseProgressExperience -> viewModelScope.launchSafe { closeProgressExperience() }
        }
    }
}
