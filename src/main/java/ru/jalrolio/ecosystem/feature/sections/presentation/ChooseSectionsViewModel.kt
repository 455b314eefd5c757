/*
 * Loads sections from the repository at construction and again on refresh, publishing each result
 * as a loading, success, empty or failed resource state. Derived LiveData values split that state
 * into list, error, loading and empty values. They also pair the loaded list with the repository's
 * selected ids to build ChooseSection items. Click handlers either pass selection changes to the
 * repository, whose selectedSectionIds flow feeds back into those values, or queue navigation
 * actions on a channel exposed as actions.
 */
package ru.jalrolio.ecosystem.feature.sections.presentation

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

import ru.jalrolio.ecosystem.feature.sections.model.SectionsRepository
import ru.jalrolio.ecosystem.library.entities.sections.ChooseSection
import ru.jalrolio.ecosystem.library.entities.sections.Section
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class ChooseSectionsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SectionsRepository,
    private val strings: Strings
) : ViewModel() {

    sealed interface Action {
        object RouteBack : Action
        object RouteToCompare : Action
    }

    interface Strings {
        fun compareButton(count: Int): StringDesc
    }

    /**
     * A buffered channel lets click handlers queue actions while nothing is collecting.
     * receiveAsFlow hands each action to a single collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _state = MutableLiveData<ResourceState<List<Section>, ErrorState>>(ResourceState.Loading())
    val state: LiveData<ResourceState<List<Section>, ErrorState>> = _state

    val selectedSectionIds: LiveData<Set<Int>> = repository.selectedSectionIds.asLiveData(viewModelScope)

    val sections: LiveData<List<Section>> = _state.data().orEmpty()

    val errorState: LiveData<ErrorState?> = _state.error()

    val isLoading: LiveData<Boolean> = _state.isLoadingState()

    val isEmpty: LiveData<Boolean> = _state.isEmptyState()

    val compareButtonText: LiveData<StringDesc> = selectedSectionIds.map { ids ->
        strings.compareButton(ids.count())
    }

    val isCompareEnabled: LiveData<Boolean> = selectedSectionIds.map {
        // Comparing needs at least two selected sections: ids {3} leave the button disabled, while
        // {3, 7} enable it.
        it.count() > 1
    }

    /**
     * Recomputes when either the loaded list or the selection changes. Before any list has loaded,
     * orEmpty supplies an empty list, so no items are built.
     */
    val chooseSections: LiveData<List<ChooseSection>> = mediatorOf(
        _state.data().orEmpty(),
        selectedSectionIds
    ) { sectionList, selectedIds ->
        sectionList.map {
            ChooseSection(
                it,
                selectedIds.contains(it.id)
            )
        }
    }

    init {
        loadSections()
    }

    fun refresh() {
        loadSections()
    }

    @Suppress("unused")
    fun onCompareClick() {
        viewModelScope.launch {
            _actions.send(Action.RouteToCompare)
        }
    }

    @Suppress("unused")
    fun onCancelClick() {
        // Clears the repository selection synchronously, before the RouteBack action is queued.
        repository.clearSelectionIds()

        viewModelScope.launch {
            _actions.send(Action.RouteBack)
        }
    }

    @Suppress("unused")
    fun onSectionClick(sectionId: Int) {
        repository.changeSectionCompareState(sectionId)
    }

    @Suppress("unused")
    fun onSelectAllSectionsClick() {
        repository.selectAllSections()
    }

    private fun loadSections() {
        // Setting Loading before the coroutine starts makes isLoading true at once, including on a
        // refresh after a failure.
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val list = repository.getSections()

                // An empty result becomes Empty rather than Success, so isEmpty turns true and
                // sections stays an empty list.
                val errorState: ResourceState<List<Section>, ErrorState> = when {
                    list.isEmpty() -> ResourceState.Empty()
                    else -> ResourceState.Success(list)
                }

                _state.value = errorState
            } catch (exception: Exception) {
                // The handler receives refresh as its retry callback, so the resulting ErrorState
                // can restart the load.
                val errorState = exceptionHandler.handle(exception) { refresh() }
                _state.value = ResourceState.Failed(errorState)
            }
        }
    }
}
