/*
 * Holds the state of the solutions list screen for one category. When it is created it clears the
 * repository's selection ids, reads the menu synchronously and starts loading the list. Loading
 * moves the state through Loading and then to Empty, Success or Failed. Derived live data expose
 * the list, the error, the loading flag and the empty flag from that single state. Solution clicks
 * become navigation actions, sent through a buffered channel that the view collects as a flow.
 */
package ru.jalrolio.ecosystem.feature.solutions.presentation.list

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isEmptyState
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.feature.solutions.model.SolutionsRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.solutions.Solution
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SolutionsViewModel(
  private val exceptionHandler: ExceptionHandler,
  private val repository: SolutionsRepository,
  private val categoryId: Int
) : ViewModel() {

  /**
   * The channel is buffered, so a send usually does not suspend. Because it is read through
   * receiveAsFlow, each action goes to only one collector.
   */
  private val _actions: Channel<Action> = Channel(Channel.BUFFERED)
  val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

  private val _state = MutableLiveData<ResourceState<List<Solution>, ErrorState>>(ResourceState.Empty())
  val state: LiveData<ResourceState<List<Solution>, ErrorState>> = _state.readOnly()

  private val _menu = MutableLiveData<Menu?>(null)
  val menu = _menu.readOnly()

  val solutions = state.data()
  val errorState = state.error()
  val isLoading = state.isLoadingState()
  val isListEmpty = state.isEmptyState()


  init {
    repository.clearSelectionIds()

    fetchMenu()
    loadSolutions()
  }

  fun refresh() {
    loadSolutions()
  }
  fun onSolutionClick(solutionId: Int) {
    viewModelScope.launch {
      _actions.send(Action.RouteToSolutionDetails(categoryId, solutionId))
    }
  }
  private fun fetchMenu() {
    _menu.value = repository.getMenuForSolutions(categoryId)
  }

  private fun loadSolutions() {
    // Loading is set synchronously, before the coroutine starts, so a refresh shows loading at
    // once. If a refresh runs while a load is still running, a second coroutine starts, and
    // whichever finishes last sets the final state.
    _state.value = ResourceState.Loading()
    viewModelScope.launch {
      try {
        val list = repository.getSolutionsForCategory(categoryId)
        // An empty result maps to Empty rather than to Success with an empty list, so isListEmpty
        // becomes true and solutions holds no data.
        if (list.isEmpty()) {
          _state.value = ResourceState.Empty()
        } else {
          _state.value = ResourceState.Success(list)
        }
      } catch (e: Exception) {
        // Retry callback reloads the list
        val error = exceptionHandler.handle(e) { loadSolutions() }
        // Failed carries the ErrorState returned by the handler. Its retry calls loadSolutions
        // again, which restarts the cycle from Loading.
        _state.value = ResourceState.Failed(error)
      }
    }
  }

  sealed interface Action {
    object RouteBack : Action
    data class RouteToSolutionDetails(val categoryId: Int, val solutionId: Int) : Action
  }
}
