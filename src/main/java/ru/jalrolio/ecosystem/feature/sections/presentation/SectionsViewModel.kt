/*
 * Loads the section list from the repository and tracks it as one ResourceState: Loading first,
 * then Empty, Success or Failed. The sections, errorState, isLoading and isEmpty live data are all
 * read from that single state. Navigation goes out as one-shot actions through a buffered channel,
 * exposed as a CFlow. At construction, init clears the repository's selection ids before the load
 * starts, and the menu is set synchronously.
 */
package ru.jalrolio.ecosystem.feature.sections.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.orEmpty
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.isEmptyState
import dev.icerock.moko.mvvm.viewmodel.ViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.feature.sections.model.SectionsRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.sections.Section
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SectionsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SectionsRepository
) : ViewModel() {

    sealed interface Action {
        object OnBackPressed : Action
        data class RouteToSection(val sectionId: Int) : Action
        data class RouteToCompare(val sectionIds: Int) : Action
    }

    /**
     * The buffer holds actions sent while nothing collects. receiveAsFlow hands each action to a
     * single collector, so the same action is not delivered twice.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _state = MutableLiveData<ResourceState<List<Section>, ErrorState>>(ResourceState.Loading())
    val state: LiveData<ResourceState<List<Section>, ErrorState>> = _state

    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()

    /**
     * Outside Success, data() yields null and orEmpty turns that into an empty list, so the UI
     * never sees null sections.
     */
    val sections = state.data().orEmpty()
    val errorState = state.error()
    val isLoading = state.isLoadingState()
    val isEmpty = state.isEmptyState()

    init {
        // The selection is cleared before loading, so a fresh screen never starts with stale
        // selected ids.
        repository.clearSelectionIds()
        loadSections()
        fetchMenu()
    }

    private fun loadSections() = viewModelScope.launch {
        // Loading is set again here so that a refresh after a failure also shows progress.
        _state.value = ResourceState.Loading()
        try {
            val result = repository.getSections()
            // An empty result maps to Empty rather than Success(emptyList), which makes isEmpty
            // true.
            _state.value = if (result.isEmpty()) {
                ResourceState.Empty()
            } else {
                ResourceState.Success(result)
            }
        } catch (e: Exception) {
            // The handler gets refresh as its retry callback, so a retry reruns this whole load.
            _state.value = ResourceState.Failed(exceptionHandler.handle(e) { refresh() })
        }
    }

    fun refresh() {
        loadSections()
    }

    private fun fetchMenu() {
        // This call is not inside a coroutine, so the menu is already set when the constructor
        // returns.
        _menu.value = repository.getMenuForSections()
    }

    fun onSectionClick(id: Int) {
        viewModelScope.launch { _actions.send(Action.RouteToSection(id)) }
    }
}
