/*
 * Loads the user's constructions from the repository into a ResourceState LiveData and derives the
 * loading, empty and error flags from it. The selection is a StateFlow of ids that clicks toggle.
 * It is merged with the loaded list into ChooseConstruction items and also drives the confirm
 * button's text and enabled flag. One-off navigation is sent as Action values through a buffered
 * channel that the view collects. Loading starts in init and runs again on refresh or through the
 * retry callback given to the exception handler.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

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
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.calculator.model.CalculatorRepository
import ru.jalrolio.ecosystem.feature.calculator.model.ChooseConstruction
import ru.jalrolio.ecosystem.feature.calculator.model.Construction
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SavedConstructionsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: CalculatorRepository,
    private val strings: ConstructionStrings
) : ViewModel() {

    /**
     * receiveAsFlow hands each action to a single collector once, so a navigation event is not
     * replayed.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _state = MutableLiveData<ResourceState<List<Construction>, ErrorState>>(ResourceState.Loading())

    val state: LiveData<ResourceState<List<Construction>, ErrorState>>
        get() = _state

    /**
     * Ids of the chosen constructions, kept as a Set so a toggle never stores an id twice.
     */
    private val _selectedSavedConstructionsIds: MutableStateFlow<Set<Int>> =
        MutableStateFlow(emptySet())

    val selectedSavedConstructionsIds: LiveData<Set<Int>> = _selectedSavedConstructionsIds
        .asLiveData(viewModelScope)

    val errorState: LiveData<ErrorState?> = state.error()

    val isLoading: LiveData<Boolean> = state.isLoadingState()

    val isEmpty: LiveData<Boolean> = state.isEmptyState()

    /**
     * The label gets the selection count, so three chosen ids produce confirmSelectionButton(3).
     */
    val confirmSelectionButtonText: LiveData<StringDesc> =
        selectedSavedConstructionsIds.map { keys ->
            strings.confirmSelectionButton(keys.size)
        }

    val confirmSelectionEnabled: LiveData<Boolean> =
        selectedSavedConstructionsIds.map { savedIds ->
            savedIds.isNotEmpty()
        }

    /**
     * Recomputed when either the loaded list or the selection changes. orEmpty turns a missing
     * Success payload into an empty list, so no items show while loading, empty or failed.
     */
    val chooseSavedConstructions: LiveData<List<ChooseConstruction>> =
        mediatorOf(
            state.data().orEmpty(),
            selectedSavedConstructionsIds
        ) { sections, selectedSavedIds ->
            sections.map { section ->
                ChooseConstruction(
                    section,
                    selectedSavedIds.contains(section.id)
                )
            }
        }

    init {
        loadSavedConstructions()
    }

    fun refresh() {
        loadSavedConstructions()
    }

    fun onSavedConstructionClick(savedConstructionId: Int) {
        // Clicking a chosen id removes it and any other id adds it, so {1, 2} becomes {1} after
        // clicking 2.
        if (selectedSavedConstructionsIds.value.contains(savedConstructionId)) {
            _selectedSavedConstructionsIds.update { it - savedConstructionId }
        } else {
            _selectedSavedConstructionsIds.update { it + savedConstructionId }
        }
    }

    fun onConfirmChoiceClick() {
        // Launched because send suspends once the channel buffer is full.
        viewModelScope.launch {
            _actions.send(
                Action.RouteBackWithConstructions(selectedSavedConstructionsIds.value)
            )
        }
    }

    fun onCreateConstructionClick() {
        viewModelScope.launch {
            _actions.send(
                Action.RouteToCreateConstruction
            )
        }
    }

    private fun loadSavedConstructions(): Job = viewModelScope.launch {
        // Set before the fetch so isLoading is true while it runs, including on refresh.
        _state.value = ResourceState.Loading()

        try {

            // Fetches with getSavedConstructions when isAuthorized returns true, otherwise with
            // getConstructionDrafts.
            val savedConstructions = if (repository.isAuthorized()) {
                repository.getSavedConstructions()
            } else {
                repository.getConstructionDrafts()
            }

            // An empty result becomes Empty rather than Success, which lets isEmpty report it.
            if (savedConstructions.isEmpty()) {
                _state.value = ResourceState.Empty()
            } else {
                _state.value = ResourceState.Success(savedConstructions)
            }
        } catch (ex: Exception) {
            // refresh is passed as the retry action, so the returned ErrorState can start a new
            // load.
            val error = exceptionHandler.handle(ex) { refresh() }
            _state.value = ResourceState.Failed(error)
        }
    }

    interface Action {
        data class RouteBackWithConstructions(val ids: Set<Int>) : Action
        object RouteToCreateConstruction : Action
    }
}
