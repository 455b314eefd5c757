/*
 * Backs the details screen for one solution. Construction sets the details state to loading,
 * fetches it from the repository and reads the menu once. Click handlers turn user input into
 * navigation Actions sent through a buffered channel and exposed as a flow. The compare-related
 * values are all derived from the repository's selected solution ids, so they update when
 * changeCompareState takes effect there.
 */
package ru.jalrolio.ecosystem.feature.solutions.presentation.detail

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.dataValue
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.solutions.model.SolutionsRepository
import ru.jalrolio.ecosystem.feature.solutions.presentation.choose.ChooseSolutionsViewModel
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDetails
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SolutionDetailsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SolutionsRepository,
    private val strings: ChooseSolutionsViewModel.Strings,
    private val categoryId: Int,
    private val solutionId: Int
) : ViewModel() {

    /**
     * Holds repository.isB2BUser until the authorization flow emits its first value.
     */
    val isPartnerAuthorized: LiveData<Boolean> = repository.isPartnerAuthorizedFlow()
        .asLiveData(viewModelScope, repository.isB2BUser)

    /**
     * Buffered, so a send from a click handler suspends only once the buffer is full;
     * receiveAsFlow hands each action to a single collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()
    private val selectedSolutionIds = repository
        .selectedSolutionIds
        .asLiveData(viewModelScope)

    /**
     * For example, with selected ids {3, 7} and solutionId 7 this is true.
     */
    val isCurrentSolutionSelected: LiveData<Boolean> = selectedSolutionIds.map { it.contains(solutionId) }

    private val _state =
        MutableLiveData<ResourceState<SolutionDetails, ErrorState>>(ResourceState.Empty())

    val state: LiveData<ResourceState<SolutionDetails, ErrorState>> = _state.readOnly()

    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()

    /**
     * These three are projections of the single state value, so they always agree with each other.
     */
    val solutionDetails = state.data()
    val errorState = state.error()
    val isLoading = state.isLoadingState()

    /**
     * The label gets the selection count, e.g. three selected ids give strings.compareButton(3).
     */
    val compareButtonText: LiveData<StringDesc> = selectedSolutionIds.map {
        strings.compareButton(it.size)
    }

    /**
     * Comparing needs at least two selected solutions: one selected gives false, two give true.
     */
    val isCompareEnabled: LiveData<Boolean> = selectedSolutionIds.map { it.size > 1 }

    /**
     * loadSolution runs first, so state is Loading before any observer attaches.
     */
    init {
        loadSolution()
        fetchMenu()
    }

    fun onSectionClick() {
        // Does nothing until details have loaded and carry a section with an id.
        state.dataValue()?.section?.id?.let { sectionId ->
            viewModelScope.launch {
                _actions.send(
                    Action.RouteToSection(
                        categoryId = categoryId,
                        solutionId = solutionId,
                        sectionId = sectionId
                    )
                )
            }
        }
    }

    fun onModelClick() {
        // Uses the id from the loaded details, so it does nothing before loading succeeds.
        state.dataValue()?.id?.let {
            viewModelScope.launch {
                _actions.send(Action.RouteToInteractiveModel(categoryId, it))
            }
        }
    }

    fun onCalculatorClick() {
        viewModelScope.launch {
            _actions.send(Action.RouteToCalculator(categoryId, solutionId))
        }
    }

    fun onCreateApplicationClick() {
        viewModelScope.launch {
            _actions.send(Action.RouteToApplication(categoryId, solutionId))
        }
    }

    fun onRequestHelpClick() {
        viewModelScope.launch {
            _actions.send(Action.ShowHelpRequest)
        }
    }

    fun routeToCompare() {
        viewModelScope.launch {
            _actions.send(Action.RouteToCompare(categoryId = categoryId))
        }
    }

    fun changeCompareState() {
        // Nothing is changed locally; the new selection reaches isCurrentSolutionSelected and the
        // compare values through selectedSolutionIds.
        repository.changeSolutionCompareState(solutionId)
    }

    private fun fetchMenu() {
        // Read synchronously, so the menu is available right after construction.
        _menu.value = repository.getMenuForSolutionDetails(
            categoryId = categoryId,
            solutionId = solutionId
        )
    }

    private fun loadSolution() {
        // Set before the coroutine starts, so a retry also shows loading again.
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val solutionDetails = repository.getSolutionDetails(solutionId)
                _state.value = ResourceState.Success(solutionDetails)
            } catch (exception: Exception) {
                // the error state offers a retry that reloads the solution
                val error = exceptionHandler.handle(exception) { loadSolution() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }

    /**
     * Each case carries only the ids the destination needs; ShowHelpRequest carries none.
     */
    sealed interface Action {
        object ShowHelpRequest : Action
        data class RouteToSection(
            val categoryId: Int,
            val solutionId: Int,
            val sectionId: Int
        ) : Action

        data class RouteToInteractiveModel(val categoryId: Int, val solutionId: Int) : Action
        data class RouteToCompare(val categoryId: Int) : Action
        data class RouteToCalculator(val categoryId: Int, val solutionId: Int) : Action
        data class RouteToApplication(val categoryId: Int, val solutionId: Int) : Action
    }
}
