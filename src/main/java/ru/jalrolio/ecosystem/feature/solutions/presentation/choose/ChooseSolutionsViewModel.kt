/*
 * Loads the solutions of one group into a resource state and lets the user pick several of them
 * for comparison. The selection lives in the repository and is read back as a flow, so clicks only
 * call the repository and the list refreshes from that flow. The loaded list and the selected ids
 * are merged into rows that each carry a selected flag. Navigation goes out as one-shot actions
 * through a channel.
 */
package ru.jalrolio.ecosystem.feature.solutions.presentation.choose

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isEmptyState
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.orEmpty
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.solutions.model.SolutionsRepository
import ru.jalrolio.ecosystem.library.entities.solutions.ChooseSolution
import ru.jalrolio.ecosystem.library.entities.solutions.Solution
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ChooseSolutionsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SolutionsRepository,
    private val strings: Strings,
    private val solutionsGroupId: Int,
) : ViewModel() {

    /**
     * The buffered channel lets a send from a click coroutine complete without a collector.
     * Because of receiveAsFlow, each action reaches one collector once and is not replayed.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _state = MutableLiveData<ResourceState<List<Solution>, ErrorState>>(ResourceState.Empty())
    val state = _state.readOnly()
    val selectedSolutionIds = repository.selectedSolutionIds.asLiveData(viewModelScope)

    val errorState: LiveData<ErrorState?> = state.error()
    val isLoading: LiveData<Boolean> = state.isLoadingState()
    val isListEmpty: LiveData<Boolean> = state.isEmptyState()

    /**
     * Recomputes whenever either source changes. For example, solutions with ids 1, 2 and 3 and a
     * selection of {2} give rows flagged false, true and false. While the state is loading, empty
     * or failed, orEmpty yields no rows.
     */
    val chooseSolutions: LiveData<List<ChooseSolution>> = mediatorOf(
        state.data().orEmpty(), selectedSolutionIds
    ) { solutions: List<Solution>,
        selectedIds: Set<Int> ->
        solutions.map { ChooseSolution(it, selectedIds.contains(it.id)) }
    }

    val compareButtonText = selectedSolutionIds.map { strings.compareButton(count = it.size) }
    /**
     * Comparison needs at least two selected solutions, so one selection gives false and two give
     * true.
     */
    val isCompareEnabled = selectedSolutionIds.map { it.size > 1 }

    init {
        loadSolutions()
    }

    fun refresh() {
        loadSolutions()
    }

    fun onCompareClick() {
        viewModelScope.launch {
            _actions.send(Action.RouteToCompare)
        }
    }

    /**
     * Clears the selection before routing back.
     */
    fun onCancelClick() {
        repository.clearSelectionIds()
        viewModelScope.launch {
            _actions.send(Action.RouteBack)
        }
    }

    fun onSolutionClick(solutionId: Int) {
        repository.changeSolutionCompareState(solutionId)
    }

    fun onSelectAllSolutionsClick() {
        repository.selectAllSolutions()
    }

    private fun loadSolutions() {
        // Loading is set before the coroutine starts, so isLoading is true at once.
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                val solutions = repository.getSolutionsForCategory(solutionsGroupId)

                // An empty result becomes Empty rather than an empty Success, which is what drives
                // isListEmpty.
                _state.value = if (solutions.isEmpty()) {
                    ResourceState.Empty()
                } else {
                    ResourceState.Success(solutions)
                }
            } catch (e: Exception) {
                // The handler gets a retry lambda that runs the whole load again.
                _state.value = ResourceState.Failed(
                    exceptionHandler.handle(e) { loadSolutions() }
                )
            }
        }
    }

    sealed interface Action {
        object RouteBack : Action
        object RouteToCompare : Action
    }

    /**
     * Lets the caller supply the button text for a given selection count.
     */
    interface Strings {
        fun compareButton(count: Int): StringDesc
    }
}
