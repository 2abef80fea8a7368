/*
 * Drives a path screen: it loads a path, the user and each module's featured books and episodes,
 * and publishes the result as PathState through a StateFlow. Every state change goes through emit,
 * which applies a copy transform to the current value under the injected mutex. The init block
 * starts the first load and three collectors that keep the current media and the loaded abstract
 * and article in step with incoming updates. UI input arrives only through dispatch, which starts
 * a separate coroutine per action for loading, toggling module visibility, navigation or
 * analytics. Modules are mutated in place, so updateUI is flipped to make the emitted state
 * differ.
 */
package it.jalbedex.app.paths.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.abstracts.GetAbstractsUpdatesUseCase
import it.jalbedex.app.domain.usecase.analytics.LogScreenUseCase
import it.jalbedex.app.domain.usecase.analytics.Screen
import it.jalbedex.app.domain.usecase.article.update.GetArticlesUpdatesUseCase
import it.jalbedex.app.domain.usecase.contents.current.GetCurrentMediaUpdatesUseCase
import it.jalbedex.app.domain.usecase.path.GetEpisodesFeaturedUseCase
import it.jalbedex.app.domain.usecase.path.GetPathDetailUseCase
import it.jalbedex.app.domain.usecase.path.GetPathsFeaturedUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.abstracts.AbstractUpdate
import it.jalbedex.app.entity.articles.ArticleUpdate
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.UIEvent
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.path.IndexModuleAndBookPath
import it.jalbedex.app.entity.path.Path
import it.jalbedex.app.entity.path.PathModule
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class PathViewModel @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val getAbstractsUpdatesUseCase: GetAbstractsUpdatesUseCase,
    private val getArticlesUpdatesUseCase: GetArticlesUpdatesUseCase,
    private val getCurrentMediaUpdatesUseCase: GetCurrentMediaUpdatesUseCase,
    private val getPathDetailUseCase: GetPathDetailUseCase,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager,
    private val logScreenUseCase: LogScreenUseCase,
    private val getPathsFeaturedUseCase: GetPathsFeaturedUseCase,
    private val getEpisodesFeaturedUseCase: GetEpisodesFeaturedUseCase
) : ViewModel() {

    private var pathsJob: Job? = null

    /**
     * Module list position and abstract position inside that module's books. It is written only by
     * updateIndexModuleAndBookPath and read by updateAbstract, and it is null until the UI sends
     * that action.
     */
    private var indexModuleAndBookPath: IndexModuleAndBookPath? = null

    private val mutableStateFlow: MutableStateFlow<PathState> = MutableStateFlow(PathState())
    public val stateFlow: StateFlow<PathState> = mutableStateFlow.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent event.
     */
    private val mutableEventFlow: MutableSharedFlow<UIEvent<PathEvent>> =
        MutableSharedFlow(replay = 1)
    public val eventFlow: SharedFlow<UIEvent<PathEvent>> = mutableEventFlow.asSharedFlow()

    init {
        // Loading starts as soon as the ViewModel is created, and the three collectors below run
        // alongside it.
        dispatch(PathAction.GetPath)

        viewModelScope.launchSafe {
            // Each new value replaces currentMedia, and the abstract and article filters below
            // then compare against it.
            getCurrentMediaUpdatesUseCase().collect { media ->
                emit { copy(currentMedia = media) }
            }
        }

        viewModelScope.launchSafe {
            // Keeps only updates for the abstract that is currently playing. When currentMedia is
            // not an AbstractMedia the list is empty, and updateAbstract then emits nothing.
            getAbstractsUpdatesUseCase()
                .map { updates ->
                    updates.filter { update ->
                        (state.currentMedia as? Media.AbstractMedia)?.abstractDetail?.id == update.abstractId
                    }
                }
                .collect { updates -> updateAbstract(updates) }
        }

        viewModelScope.launchSafe {
            // Takes the first update whose id matches the loaded article, and filterNotNull drops
            // batches with no match, so updateArticle only runs for that article.
            getArticlesUpdatesUseCase()
                .map { updates ->
                    updates.firstOrNull { update ->
                        update.articleId == state.articleData.dataOrNull()?.article?.id
                    }
                }
                .filterNotNull()
                .collect { update -> updateArticle(update) }
        }
    }

    /**
     * Reading the current value and writing the result happen under the same lock, so two
     * concurrent transforms cannot both start from the same old state and lose one change. kotlinx
     * Mutex is not reentrant, so a transform must not call emit itself.
     */
    private suspend fun emit(update: suspend PathState.() -> PathState) {
        mutex.withLock {
            mutableStateFlow.emit(mutableStateFlow.value.update())
        }
    }

    /**
     * An unlocked snapshot, so a value read here may be stale by the time a later emit runs.
     */
    private val state: PathState
        get() = mutableStateFlow.value

    /**
     * Reads the "id" navigation argument, and the !! throws if it is absent.
     */
    private fun idArg(): String = savedStateHandle.get<String>("id")!!

    private suspend fun updateAbstract(updates: List<AbstractUpdate>) {

        val media = state.currentMedia

        // if no media is running, is not loaded yet.
        if (media !is Media.AbstractMedia) return

        // The position comes from this ViewModel's own value, which
        // UpdateIndexModuleAndBookPath sets. Until it is set, abstract updates are ignored.
        val indexModuleId =
            indexModuleAndBookPath?.indexModule ?: return

        val indexAbstractId =
            indexModuleAndBookPath?.indexAbstract ?: return

        // Returns early unless the path has loaded as Data.
        val path = state.data.dataOrNull()?.path ?: return

        // map is used only for its side effects. Each update causes one emit, so two matching
        // updates flip updateUI twice and produce two distinct states.
        updates.map { update ->

            if (media.abstractDetail.id == update.abstractId) {

                // indexModuleId is a list position, not a moduleId, and an out-of-range value
                // throws.
                val module = path.pathModule[indexModuleId]

                if (module.modulePathBooks.dataOrNull() != null) {

                    // Copies the book list, replaces the entry at indexAbstractId with the updated
                    // abstract and stores the new list on the module. That module is the same
                    // object inside path, so path now carries the change.
                    module.modulePathBooks = module.modulePathBooks.dataOrNull()!!.toMutableList().also {
                        it[indexAbstractId] = media.abstractDetail.applyUpdate(update).toAbstract()
                    }.toData()
                }
            }

            emit { copy(data = data.map { pathData -> pathData.copy(path = path, updateUI = !pathData.updateUI) }) }
        }
    }

    private suspend fun updateArticle(update: ArticleUpdate) {

        // Computed from a snapshot outside the lock, and then written by emit.
        val data = state.articleData.map { data ->
            data.copy(article = data.article.applyUpdate(update))
        }

        emit { copy(articleData = data) }
    }

    /**
     * The user lookup (LocalFirst policy) runs in parallel with the path detail request, and both
     * results land in a single emit. If either request fails, the whole screen goes to the Error
     * state.
     */
    private fun getPath(): Action = action(
        block = {
            coroutineScope {
                val user = async { nullToError(getUserUseCase(Policy.LocalFirst)) }
                val path = getPathDetailUseCase(idArg())
                // Replaces data outright with Data, or with Error on failure. refreshPath below
                // instead keeps the current LazyData wrapper and ignores failures.
                emit { copy(data = LazyData.Data(PathData(path = path, updateUI = false)), user = user.await().toData()) }
            }
        },
        onError = { error -> emit { copy(data = LazyData.Error(errorMapper.map(error))) } }
    )

    private fun refreshPath(): Action = action(
        block = {
            coroutineScope {
                val path = getPathDetailUseCase(idArg())
                emit { copy(data = data.map { pathData -> pathData.copy(path = path) }) }
            }
        },
        onError = { }
    )

    private fun getBooksModule(
        path: Path? = null,
        moduleId: Int? = null,
        firstOpeningModule: Boolean = false
    ): Action = action(
        block = {
            coroutineScope {
                // Uses the caller's path if one is given, otherwise the loaded one.
                val modulePath = nullToError(path ?: state.data.dataOrNull()?.path)
                // On first opening, only the module matching moduleId stays visible. With a null
                // moduleId every module is hidden and no module matches the filter below.
                if (firstOpeningModule) {
                    modulePath.pathModule.forEach { pathModule ->
                        pathModule.isModuleVisible = pathModule.moduleId == moduleId
                    }
                }
                // The opened module gets its featured books and episodes.
                modulePath.pathModule.filter { it.moduleId == moduleId }.map { module ->
                    async {
                        // Each matching module's books and episodes are fetched one after the
                        // other inside its own async, and different modules run in parallel.
                        val books = getPathsFeaturedUseCase(idArg(), module.moduleId.toString())
                        val episodes = getEpisodesFeaturedUseCase(idArg(), module.moduleId.toString())
                        module.modulePathBooks = books.booksFeatured.toData()
                        module.ranksBooks = books.ranks.toData()
                        module.modulePathEpisodes = episodes.articlesFeatured.toData()
                        module.ranksEpisodes = episodes.ranks.toData()
                        // For example, 4 featured books plus 3 episodes give totBooks = 7.
                        module.totBooks = (books.totBooks + episodes.totBooks).toData()
                    }
                }.awaitAll()
                // The modules changed in place, so updateUI flips to make the new state differ.
                emit { copy(data = data.map { pathData -> pathData.copy(path = modulePath, updateUI = !pathData.updateUI) }) }
            }
        },
        onError = { error -> emit { copy(data = LazyData.Error(errorMapper.map(error))) } }
    )

    private fun refreshBooksModule(
        path: Path? = null
    ): Action = action(
        block = {
            coroutineScope {
                val modulePath = nullToError(path ?: state.data.dataOrNull()?.path)
                emit { copy(data = data.map { pathData -> pathData.copy(path = modulePath) }) }
            }
        },
        onError = { }
    )

    private suspend fun toggleInfo() {
        emit { copy(info = !info) }
    }

    private suspend fun closeAllModules() {

        val path = nullToError(state.data.dataOrNull()?.path)
        path.pathModule.forEach { pathModule -> pathModule.isModuleVisible = false }
        emit { copy(data = data.map { pathData -> pathData.copy(path = path) }) }
    }

    /**
     * A numeric id toggles the matching module and hides every other one, so at most one module
     * stays visible. For example, with "3", a visible module 3 becomes hidden and all others are
     * hidden. A non-numeric id changes no visibility but still emits.
     */
    private suspend fun updateVisibilityModules(idModule: String) {

        val path = state.data.dataOrNull()?.path

        // Handing over a missing path here ends the coroutine before any emit.
        val housePath: Path = nullToError(path)

        idModule.toIntOrNull()?.let {
            housePath.pathModule.forEach { pathModule ->

                if (it == null || pathModule.moduleId != it) {
                    pathModule.isModuleVisible = false
                } else {
                    pathModule.isModuleVisible = !pathModule.isModuleVisible
                }
            }
        }

        // flips the flag so the UI recomposes with the changed modules
        val updateUI = state.data.currentOrPrevious()?.let {
            !it.updateUI
        } ?: false

        emit {
            copy(data = data.map { pathData -> pathData.copy(path = housePath, updateUI = updateUI) })
        }
    }

    private suspend fun share() {

        val data = state.data.dataOrNull()
    }

    private fun updateIndexModuleAndBookPath(indexModuleAndBookPath: IndexModuleAndBookPath?) {
        // The value is static on PathState, so it outlives this ViewModel. This instance also keeps
        // its own copy, which updateAbstract reads.
        PathState.indexModuleAndBookPathStatic = indexModuleAndBookPath
        this.indexModuleAndBookPath = indexModuleAndBookPath
    }

    private suspend fun close() {
        navigationManager.back()
    }

    private suspend fun abstract_(abstractId: String) {

        navigationManager.navigate(AppDirections.Abstract.destination(abstractId))
    }

    private suspend fun article(articleId: String) {

        navigationManager.navigate(AppDirections.Article.destination(articleId))
    }

    private suspend fun openModule(pathModule: PathModule) {

        // The destination gets the path id from the navigation argument and the module id as a
        // string.
        navigationManager.navigate(
            AppDirections.PathModule.destination(
                idArg(),
                pathModule.moduleId.toString()
            )
        )
    }

    private suspend fun screenViewed() {
        logScreenUseCase(Screen.Path)
    }

    /**
     * Each call starts its own coroutine and cancels nothing. For example, two GetBooksModule
     * actions can run at once and mutate the same module objects. Loading actions use
     * launchAction, which routes failures to their onError, while the rest use launchSafe.
     */
    public fun dispatch(action: PathAction) {
        when (action) {
            PathAction.GetPath -> viewModelScope.launchAction(getPath())
            is PathAction.GetBooksModule -> viewModelScope.launchAction(
                getBooksModule(
                    moduleId = action.idModule,
                    firstOpeningModule = action.openModule
                )
            )
            PathAction.Close -> viewModelScope.launchSafe { close() }
            is PathAction.OpenBookEpisode -> viewModelScope.launchSafe {
                // The same id opens either the abstract screen or the article screen, depending on
                // isAbstract.
                if (action.booksEpisodes.isAbstract) abstract_(action.booksEpisodes.id) else article(action.booksEpisodes.id)
            }
            PathAction.ScreenViewed -> viewModelScope.launchSafe { screenViewed() }
            is PathAction.ReadMoreBooks -> viewModelScope.launchSafe { openModule(action.pathModule) }
            is PathAction.UpdateVisibilityModules ->
                viewModelScope.launchSafe { updateVisibilityModules(idModule = action.idModule) }
            PathAction.Share -> viewModelScope.launchSafe { share() }
            is PathAction.RefreshPath -> viewModelScope.launchAction(refreshPath())
            is PathAction.UpdateIndexModuleAndBookPath -> viewModelScope.launchSafe {
                // Must arrive before abstract updates can be applied, because updateAbstract
                // returns while the position is null.
                updateIndexModuleAndBookPath(indexModuleAndBookPath = action.indexModuleAndBook)
            }
        }
    }
}
