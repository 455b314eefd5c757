/*
 * Drives the solution-categories screen. On creation it starts loading categories from the
 * repository into one ResourceState LiveData and reads the categories menu synchronously. The
 * data, error, loading and empty views are all derived from that single state, so they change
 * together. refresh repeats the load, and a failed load stores the ErrorState built by the
 * exception handler with a retry callback that reruns the same load. Category clicks become
 * navigation actions sent over a buffered channel that the view collects.
 */
package ru.jalrolio.ecosystem.feature.solutions.presentation.categories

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
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionCategory
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

/**
 * ViewModel для экрана списка категорий решений.
 *
 * Загружает категории, формирует список и обрабатывает выбор категорий.
 * Управляет состоянием загрузки и ошибками, предоставляет навигационные действия.
 */
class SolutionCategoriesViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SolutionsRepository
) : ViewModel() {

    /**
     * Buffered, so the send in onSolutionCategoryClick can complete without waiting while the view
     * is not collecting. receiveAsFlow hands each action to only one collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    /** Поток действий для навигации */
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    /**
     * Starts as Empty; each load sets Loading before the request, so a refresh briefly reports
     * loading again.
     */
    private val _state = MutableLiveData<ResourceState<List<SolutionCategory>, ErrorState>>(ResourceState.Empty())
    /** Состояние загрузки данных */
    val state: LiveData<ResourceState<List<SolutionCategory>, ErrorState>> = _state.readOnly()

    private val _menu = MutableLiveData<Menu?>(null)
    /** Меню для экрана */
    val menu: LiveData<Menu?> = _menu.readOnly()

    /** Список категорий решений */
    val solutionCategories = state.data()
    /** Состояние ошибки */
    val errorState = state.error()
    /** Флаг загрузки */
    val isLoading = state.isLoadingState()
    /** Признак пустого списка */
    val isListEmpty = state.isEmptyState()

    init {
        loadSolutionCategories()
        fetchMenu()
    }

    fun onSolutionCategoryClick(id: Int) {
        viewModelScope.launch {
            _actions.send(Action.RouteToSolutions(id))
        }
    }

    fun refresh() = loadSolutionCategories()

    private fun fetchMenu() {
        _menu.value = repository.getMenuForSolutionCategories()
    }

    private fun loadSolutionCategories() {
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                val list = repository.getSolutionCategories()
                // An empty result is stored as Empty rather than Success with an empty list, which
                // is what makes isListEmpty true.
                _state.value = if (list.isEmpty()) ResourceState.Empty()
                else ResourceState.Success(list)
            } catch (e: Exception) {
                // The lambda given to the handler reruns this load, so a retry goes back through
                // Loading and replaces the Failed state.
                val errorState = exceptionHandler.handle(e) { loadSolutionCategories() }
                _state.value = ResourceState.Failed(errorState)
            }
        }
    }

    /** Действия, возникающие в ViewModel */
    sealed interface Action {
        object RouteBack : Action
        class RouteToSolutions(val categoryId: Int) : Action
    }
}
