/*
 * Loads construction drafts, plus saved constructions for authorized users, from the repository.
 * The result is published as one ResourceState, and several LiveData values are derived from it. A
 * load starts when the view model is created and again on each refresh. Each load sets Loading
 * first, then Empty, Success or Failed. Navigation requests go out as Action objects through a
 * buffered channel that the screen collects as a flow.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isEmptyState
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.viewmodel.ViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.feature.calculator.model.CalculatorRepository
import ru.jalrolio.ecosystem.feature.calculator.model.Construction
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionList
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ConstructionsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: CalculatorRepository
) : ViewModel() {

    interface Action {
        object RouteToCreateConstruction : Action
        data class RouteToDetailConstruction(val status: ConstructionStatus, val id: Int) :
            Action
    }

    /**
     * Buffered so the route methods do not wait for a collector; receiveAsFlow hands each action
     * to only one collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)

    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    fun routeToCreateConstruction() {
        viewModelScope.launch { _actions.send(Action.RouteToCreateConstruction) }
    }

    fun routeToDetailConstruction(status: ConstructionStatus, id: Int) {
        viewModelScope.launch { _actions.send(Action.RouteToDetailConstruction(status, id)) }
    }

    private val _state =
        MutableLiveData<ResourceState<ConstructionList, ErrorState>>(ResourceState.Loading())
    val state: LiveData<ResourceState<ConstructionList, ErrorState>> = _state
    /**
     * Derived views that follow the current value of _state.
     */
    val data: LiveData<ConstructionList?> = _state.data()
    val isEmpty: LiveData<Boolean> = _state.isEmptyState()
    val error: LiveData<ErrorState?> = _state.error()
    val isLoading: LiveData<Boolean> = _state.isLoadingState()

    init {
        loadConstructions()
    }

    fun refresh() {
        loadConstructions()
    }

    private fun loadConstructions() {
        // Reset on every call, refresh included, so stale data or errors are replaced while the
        // request runs.
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val drafts = repository.getConstructionDrafts()
                val saved = ArrayList<Construction>().apply {
                    // Saved constructions are requested only for an authorized user; otherwise
                    // that list stays empty.
                    if (repository.isAuthorized()) {
                        addAll(repository.getSavedConstructions())
                    }
                }
                // Empty only when both lists are empty; otherwise both are sorted by id, e.g.
                // drafts 5, 2 become 2, 5.
                if (drafts.isEmpty() && saved.isEmpty()) {
                    _state.value = ResourceState.Empty()
                } else {
                    _state.value = ResourceState.Success(
                        ConstructionList(
                            drafts.sortedBy { it.id },
                            saved.sortedBy { it.id }
                        )
                    )
                }
            } catch (e: Exception) {
                // Fall back to local drafts only when loading fails
                val drafts = runCatching { repository.getConstructionDrafts() }
                    .getOrElse { emptyList() }
                // If drafts still load, they show as Success with no saved list. For example, if
                // loading saved constructions throws but 3 drafts load, the user sees those 3
                // drafts and no error.
                if (drafts.isNotEmpty()) {
                    _state.value = ResourceState.Success(
                        ConstructionList(
                            drafts.sortedBy { it.id },
                            emptyList()
                        )
                    )
                } else {
                    // Refresh is passed to the handler as the retry action, which restarts the
                    // whole load.
                    val errorState = exceptionHandler.handle(e) { refresh() }
                    _state.value = ResourceState.Failed(errorState)
                }
            }
        }
    }
}
