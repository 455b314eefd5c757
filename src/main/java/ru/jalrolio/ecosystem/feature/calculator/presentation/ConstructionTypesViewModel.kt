/*
 * Loads the construction types from the repository and publishes them through one LiveData of
 * ResourceState, from which the list, error and loading views are derived. A load starts on
 * creation and on each refresh call. An empty result becomes Empty, and a thrown exception becomes
 * Failed with an ErrorState from the exception handler. Choosing a type sends a one-shot
 * navigation action through a channel that the screen collects as a flow.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.calculator.model.CalculatorRepository
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ConstructionTypesViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: CalculatorRepository,
) : ViewModel() {

    /**
     * Buffered, so a send suspends only when the buffer is full; receiveAsFlow hands each action
     * to a single collector.
     */
    private val _actions: Channel<Action> = Channel(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _state: MutableLiveData<ResourceState<List<ConstructionType>, ErrorState>> =
        MutableLiveData(ResourceState.Empty())

    val state: LiveData<ResourceState<List<ConstructionType>, ErrorState>> = _state.readOnly()

    val constructionTypes: LiveData<List<ConstructionType>?> = _state.data()

    val error: LiveData<ErrorState?> = _state.error()

    val isLoading: LiveData<Boolean> = _state.isLoadingState()

    fun refresh() {
        fetchConstructionTypes()
    }

    fun selectedConstructionType(typeId: Int) {
        viewModelScope.launch {
            _actions.send(Action.BackToConstructionDetails(typeId))
        }
    }

    /**
     * Must stay below the _state declaration, because initializers and init blocks run in textual
     * order.
     */
    init {
        fetchConstructionTypes()
    }

    private fun fetchConstructionTypes() {
        // Set before launching, so observers see the loading state at once.
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                val constructionTypes = repository.getConstructionTypes()
                _state.value = if (constructionTypes.isEmpty()) {
                    ResourceState.Empty()
                } else {
                    ResourceState.Success(constructionTypes)
                }
            } catch (e: Exception) {
                // The retry lambda reruns the whole fetch, which resets the state to Loading
                // first.
                val errorState = exceptionHandler.handle(e) {
                    fetchConstructionTypes()
                }
                _state.value = ResourceState.Failed(errorState)
            }
        }
    }

    sealed interface Action {
        data class BackToConstructionDetails(val typeId: Int) : Action
    }
}
