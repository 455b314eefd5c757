/*
 * Drives a comparison screen for either solutions or sections. It loads the elements from the
 * repository into one ResourceState, and the title, error, loading and table LiveData are all
 * derived from that state. One-off navigation and dialog actions go out through a channel. Loading
 * starts in init, a removal triggers a reload, and any failure sets a Failed state whose retry
 * calls loadElements again.
 */
package ru.jalrolio.ecosystem.feature.compare.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.orEmpty
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.feature.compare.model.CompareRepository
import ru.jalrolio.ecosystem.library.entities.compare.CharacteristicRow
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement
import ru.jalrolio.ecosystem.library.entities.compare.CompareType
import ru.jalrolio.ecosystem.library.entities.compare.HeaderCell
import ru.jalrolio.ecosystem.library.entities.compare.TableInfo
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class CompareViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: CompareRepository,
    private val strings: CompareStrings,
    private val compareType: CompareType
) : ViewModel() {

    /**
     * The channel is buffered so that sends from viewModelScope coroutines do not wait for a
     * collector, and receiveAsFlow delivers each action to only one collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _state = MutableLiveData<ResourceState<List<CompareElement>, ErrorState>>(ResourceState.Empty())
    val state = _state.readOnly()

    val title = state.map {
        // Until a Success arrives (Empty, Loading or Failed), the count is 0, so the title is
        // built for zero elements.
        val elementsCount = it.dataValue()?.size ?: 0
        strings.title(elementsCount, compareType)
    }

    val showOnlyDifferences = MutableLiveData(false)
    val errorState = state.error()
    val isLoading = state.isLoadingState()

    /**
     * The table is rebuilt whenever either the loaded data or the differences-only flag changes.
     * orEmpty turns non-Success states into an empty list, which gives a table with zero columns
     * and no rows.
     */
    val tableInfo = mediatorOf(
        state.data().orEmpty(),
        showOnlyDifferences
    ) { elements, onlyDifferences ->
        val elementsCount = elements.size
        val headerCells = elements.map { HeaderCell(it.id, it.imageUrl, it.title) }
        // Rows are always built in full first; when only differences are shown, each row is then
        // kept only if its values differ.
        val characteristicRows = getCharacteristicRows(elements)
            .filter { !onlyDifferences || it.hasDifferentValues() }

        TableInfo(elementsCount, headerCells, characteristicRows)
    }

    init {
        loadElements()
    }

    fun selectAllCharacteristics() {
        showOnlyDifferences.value = false
    }

    fun selectOnlyDifferences() {
        showOnlyDifferences.value = true
    }

    fun onAddNewSystemTapped() {
        when (compareType) {
            CompareType.SOLUTIONS -> viewModelScope.launch { _actions.send(Action.RouteToChooseSolutions) }
            CompareType.SECTIONS -> viewModelScope.launch { _actions.send(Action.RouteToChooseSections) }
            else -> Unit
        }
    }

    fun onRemoveSystemTapped(id: Int) {
        viewModelScope.launch {
            // Removal is refused when two or fewer elements are loaded, so the comparison never
            // drops below two. Before data is loaded the size counts as 0, so removal is refused
            // then too.
            if ((state.data().value ?: listOf()).size <= 2) {
                _actions.send(Action.ShowErrorDialog(strings.cannotLessTwoSystems))
                return@launch
            }

            // For any other compare type, nothing is removed, but the list is still reloaded
            // below.
            try {
                when (compareType) {
                    CompareType.SOLUTIONS -> repository.removeSolutionFromCompare(id)
                    CompareType.SECTIONS -> repository.removeSectionFromCompare(id)
                    else -> Unit
                }
            } catch (e: Exception) {
                // The retry handed to the handler reloads the list; it does not repeat the
                // removal.
                val errorState = exceptionHandler.handle(e, { loadElements() })
                _state.value = ResourceState.Failed(errorState)
                return@launch
            }

            loadElements()
        }
    }

    private fun loadElements() {
        // Loading is set synchronously before the coroutine starts, so isLoading turns true as
        // soon as the call is made.
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val elements = when (compareType) {
                    CompareType.SOLUTIONS -> repository.getSolutionElements()
                    CompareType.SECTIONS -> repository.getSectionElements()
                }
                _state.value = ResourceState.Success(elements)
            } catch (e: Exception) {
                val errorState = exceptionHandler.handle(e, { loadElements() })
                _state.value = ResourceState.Failed(errorState)
            }
        }
    }

    private fun getCharacteristicRows(elements: List<CompareElement>) = when (compareType) {
        CompareType.SOLUTIONS -> createSolutionCharacteristicRows(elements, strings)
        CompareType.SECTIONS -> createSectionCharacteristicRows(elements, strings)
    }

    /**
     * Actions are one-shot events for the view, sent only through the actions flow.
     */
    interface Action {
        object RouteToChooseSolutions : Action
        object RouteToChooseSections : Action
        data class ShowErrorDialog(val title: StringDesc) : Action
    }
}

// "-" marks a missing value and is not counted as a distinct value
private fun CharacteristicRow.hasDifferentValues(): Boolean {
    // Example: values "2", "2", "-" filter to "2", "2", which is one distinct value, so the result
    // is false. Values "2", "3", "-" give two distinct values, so the result is true. The check
    // relies on StringDesc equality.
    return characteristicValues.filter { it != "-".desc() }.distinct().size > 1
}
