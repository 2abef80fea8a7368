/*
 * Holds and updates the state of an expert detail screen. dispatch runs each ExpertAction as a
 * coroutine in viewModelScope, and getData moves the state's data from loading to the combined
 * result or to a mapped error. Every state change goes through emit, which holds the injected
 * mutex so updates from concurrent coroutines are applied one after another.
 */
package it.jalbedex.app.expert.data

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
import it.jalbedex.app.domain.usecase.expert.GetExpertDetailUseCase
import it.jalbedex.app.domain.usecase.user.info.GetUserUseCase
import it.jalbedex.app.entity.datatype.LazyData
import it.jalbedex.app.entity.datatype.toData
import it.jalbedex.app.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ExpertViewModel @Inject constructor(
    private val getExpertDetailUseCase: GetExpertDetailUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val errorMapper: ErrorMapper,
    private val mutex: Mutex,
    private val navigationManager: NavigationManager
) : ViewModel() {

    private val mutableStateFlow = MutableStateFlow(ExpertState())
    val stateFlow: StateFlow<ExpertState> = mutableStateFlow.asStateFlow()

    /**
     * The non-null assertion throws when the saved state has no "id" entry.
     */
    private fun getExpertId(): String = savedStateHandle.get<String>("id")!!

    init {
        // Loading starts as soon as the view model is created, without a call from the UI.
        dispatch(ExpertAction.GetData)
    }

    private suspend fun emit(block: suspend (ExpertState) -> ExpertState) {
        // The lock covers both reading the current value and emitting the result, so no other emit
        // can slip in between and have its change overwritten.
        mutex.withLock {
            mutableStateFlow.emit(block(mutableStateFlow.value))
        }
    }

    private fun getData(): Action = action(
        block = {
            coroutineScope {
                emit { state -> state.copy(data = LazyData.Loading()) }
                // The expert and the user are fetched concurrently; inside coroutineScope, a
                // failure in one cancels the other.
                val expert = async { getExpertDetailUseCase(getExpertId()).nullToError() }
                val user = async { getUserUseCase(Policy.LocalFirst).nullToError() }
                // Both results are awaited before Loading is replaced with the combined data.
                emit { state -> state.copy(data = ExpertData(expert.await(), user.await()).toData()) }
            }
        },
        onError = { emit { state -> state.copy(data = it.toError(errorMapper)) } }
    )

    private suspend fun close() {
        navigationManager.back()
    }

    fun dispatch(action: ExpertAction) {
        when (action) {
            is ExpertAction.GetData -> viewModelScope.launchAction(getData())
            is ExpertAction.Close -> viewModelScope.launchSafe { close() }
        }
    }
}
