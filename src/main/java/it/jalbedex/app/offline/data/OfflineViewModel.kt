/*
 * Runs the offline screen. It keeps a single OfflineState in a StateFlow, loads the downloaded
 * abstracts, articles, content language and user when created, and turns UI actions into state
 * changes or navigation calls. Every action goes through dispatch, which launches its own
 * coroutine in viewModelScope, so actions can overlap. All state writes go through emit, which
 * holds the injected mutex while it applies each update to the latest state. The starting page
 * comes from the "page" saved-state argument.
 */
package it.jalbedex.app.offline.data

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalbedex.app.data.error.ErrorMapper
import it.jalbedex.app.data.error.toError
import it.jalbedex.app.domain.ext.Action
import it.jalbedex.app.domain.ext.action
import it.jalbedex.app.domain.ext.launchAction
import it.jalbedex.app.domain.ext.launchSafe
import it.jalbedex.app.domain.ext.nullToError
import it.jalbedex.app.domain.policy.Policy
import it.jalbedex.app.domain.usecase.download.DeleteDownloadUseCase
import it.jalbedex.app.domain.usecase.download.abstracts.GetDownloadedAbstractsUseCase
import it.jalbedex.app.domain.usecase.download.article.GetDownloadedArticlesUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.domain.usecase.user.language.content.GetContentLanguageUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.entity.media.Media
import it.jalbedex.app.entity.media.MediaArg
import it.jalbedex.app.entity.media.mediaId
import it.jalbedex.app.entity.offline.OfflinePage
import it.jalbedex.app.navigation.NavigationManager
import it.jalbedex.app.navigation.directions.AppDirections
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class OfflineViewModel @Inject constructor(
    private val getDownloadedAbstractsUseCase: GetDownloadedAbstractsUseCase,
    private val getDownloadedArticlesUseCase: GetDownloadedArticlesUseCase,
    private val deleteDownloadUseCase: DeleteDownloadUseCase,
    private val getContentLanguageUseCase: GetContentLanguageUseCase,
    val errorMapper: ErrorMapper,
    private val getUserUseCase: GetUserUseCase,
    private val navigationManager: NavigationManager,
    private val mutex: Mutex,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Throws IllegalStateException if the "page" argument is missing or OfflinePage.decode returns
     * null, so the view model cannot be built without a decodable page.
     */
    private fun pageArg(): OfflinePage {
        return checkNotNull(savedStateHandle.get<String>("page")).let { checkNotNull(OfflinePage.decode(it)) }
    }

    /**
     * This is declared above the init block because property initializers and init blocks run in
     * source order, and the actions dispatched there write to this flow.
     */
    private val mutableStateFlow: MutableStateFlow<OfflineState> =
        MutableStateFlow(OfflineState(initialPage = pageArg()))
    val stateFlow: StateFlow<OfflineState> = mutableStateFlow.asStateFlow()

    /**
     * The four loads run as separate coroutines, so their results can arrive in any order. Each
     * one writes only its own field, so that order does not matter.
     */
    init {
        dispatch(OfflineAction.GetContentLanguage)
        dispatch(OfflineAction.GetAbstracts)
        dispatch(OfflineAction.GetArticles)
        dispatch(OfflineAction.GetUser)
    }

    private val state get() = mutableStateFlow.value

    // State updates are serialized through the mutex so concurrent actions don't overwrite each other.
    private suspend fun emit(update: suspend OfflineState.() -> OfflineState) {
        mutex.withLock {
            // The update lambda runs inside the lock on the current value. A read-modify-write,
            // such as the list filter in delete, therefore cannot overwrite a concurrent write. A
            // long-suspending update holds the lock for its whole run.
            mutableStateFlow.emit(mutableStateFlow.value.update())
        }
    }

    /**
     * The list is set to Loading first and then replaced by the result. If the use case throws,
     * the error handler stores an error built from the current abstracts value through toError.
     */
    private fun getDownloadedAbstracts(): Action = action({
        emit { copy(abstracts = LazyData.Loading()) }
        val abstracts = getDownloadedAbstractsUseCase()
        emit { copy(abstracts = abstracts.toData()) }
    }, { throwable ->
        emit { copy(abstracts = abstracts.toError(errorMapper, throwable)) }
    })

    /**
     * This follows the same Loading, result or error sequence as getDownloadedAbstracts, applied
     * to the articles field.
     */
    private fun getDownloadedArticles(): Action = action({
        emit { copy(articles = LazyData.Loading()) }
        val articles = getDownloadedArticlesUseCase()
        emit { copy(articles = articles.toData()) }
    }, { throwable ->
        emit { copy(articles = articles.toError(errorMapper, throwable)) }
    })

    private suspend fun getContentLanguage() {
        val language = getContentLanguageUseCase()
        emit { copy(contentLanguage = language) }
    }

    private suspend fun openOptionMenu(media: Media) {
        emit { copy(optionMenu = true, selectedMedia = media) }
    }

    private suspend fun closeOptionMenu() {
        emit { copy(optionMenu = false) }
    }

    /**
     * The download is deleted before the state changes, so if deleteDownloadUseCase throws, the
     * lists stay as they were. The filter removes every item whose id matches. For other Media
     * kinds, nothing in the state changes, and the option menu is not closed here.
     */
    private suspend fun delete(media: Media) {
        deleteDownloadUseCase(media.mediaId)
        when (media) {
            is Media.AbstractMedia -> {
                emit {
                    copy(abstracts = abstracts.map { items ->
                        items.filter { it.id != media.id }
                    })
                }
            }

            is Media.ArticleMedia -> {
                emit {
                    copy(articles = articles.map { items ->
                        items.filter { it.id != media.id }
                    })
                }
            }

            else -> {}
        }
    }

    private suspend fun getUser() {
        // The user is fetched with the LocalFirst policy. The result passes through nullToError
        // before toData stores it.
        val user = getUserUseCase(policy = Policy.LocalFirst).nullToError()
        emit { copy(user = user.toData()) }
    }

    private suspend fun read(media: Media) {
        // Only abstract and article media map to a MediaArg. Any other kind leaves arg null, and
        // no navigation happens.
        val arg = when (media) {
            is Media.AbstractMedia -> MediaArg.Abstract(media.id)
            is Media.ArticleMedia -> MediaArg.Article(media.id)
            else -> null
        }
        arg?.let {
            navigationManager.navigate(AppDirections.MediaRead.destination(it))
        }
    }

    private suspend fun listen(media: Media) {
        // This uses the same mapping as read but opens the audio destination instead of the
        // reading one.
        val arg = when (media) {
            is Media.AbstractMedia -> MediaArg.Abstract(media.id)
            is Media.ArticleMedia -> MediaArg.Article(media.id)
            else -> null
        }
        arg?.let {
            navigationManager.navigate(AppDirections.MediaAudio.destination(it))
        }
    }

    /**
     * dispatch returns at once because each branch launches its own coroutine. The two list loads
     * go through launchAction so that a failure reaches their error handlers. All other actions
     * use launchSafe.
     */
    fun dispatch(action: OfflineAction) {
        when (action) {
            is OfflineAction.OpenOptionsMenu -> viewModelScope.launchSafe { openOptionMenu(action.media) }
            is OfflineAction.CloseOptionsMenu -> viewModelScope.launchSafe { closeOptionMenu() }
            OfflineAction.GetArticles -> viewModelScope.launchAction(getDownloadedArticles())
            OfflineAction.GetAbstracts -> viewModelScope.launchAction(getDownloadedAbstracts())
            is OfflineAction.Delete -> viewModelScope.launchSafe { delete(action.media) }
            OfflineAction.Close -> viewModelScope.launchSafe { navigationManager.back() }
            is OfflineAction.Read -> viewModelScope.launchSafe { read(action.media) }
            is OfflineAction.OpenAbstract -> viewModelScope.launchSafe {
                navigationManager.navigate(AppDirections.Abstract.destination(action.id))
            }

            is OfflineAction.OpenArticle -> viewModelScope.launchSafe {
                navigationManager.navigate(AppDirections.Article.destination(action.id))
            }

            OfflineAction.GetContentLanguage -> viewModelScope.launchSafe { getContentLanguage() }
            OfflineAction.GoToMain -> viewModelScope.launchSafe {
                navigationManager.navigate(
                    AppDirections.Main.destination(
                        false
                    )
                )
            }

            OfflineAction.GetUser -> viewModelScope.launchSafe { getUser() }
        }
    }
}
