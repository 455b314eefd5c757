/*
 * Loads one solution's details from the repository when created, turns them into a screen state
 * with a localized title, and derives loading, error and data streams from a single resource-state
 * holder. Color and fittings selections are kept as separate live values. Two mediators combine
 * each selection with the loaded variant lists to give the model URL to show. Clicks are ignored
 * while loading. A successful load resets both selections to the first variant before publishing
 * success, and on failure the exception handler receives a callback that reruns the load.
 */
package ru.jalrolio.ecosystem.feature.solutions.presentation.interactive

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.solutions.model.SolutionsRepository
import ru.jalrolio.ecosystem.library.entities.solutions.InteractiveState
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDetails
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class InteractiveSolutionViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SolutionsRepository,
    private val strings: Strings,
    private val categoryId: Int,
    private val solutionId: Int,
) : ViewModel() {

    /**
     * Starts as Loading, so both click handlers reject input until the first load finishes.
     */
    private val _state = MutableLiveData<ResourceState<InteractiveState, ErrorState>>(ResourceState.Loading())
    val state = _state.readOnly()
    val stateData = _state.data()

    val errorState = state.error()
    val isLoading = state.isLoadingState()

    /**
     * Null means nothing is chosen yet, and the URL mediators then fall back to the first variant
     * in the list.
     */
    val selectedColorId = MutableLiveData<Int?>(null)
    val selectedFittingsId = MutableLiveData<Int?>(null)

    fun onFittingsClick(id: Int) {
        if (isLoading.value) return
        // Skips the assignment when this id is already selected, so a repeated click sends no
        // update.
        if (selectedFittingsId.value != id) {
            selectedFittingsId.value = id
        }
    }

    fun onColorClick(id: Int) {
        if (isLoading.value) return
        if (selectedColorId.value != id) {
            selectedColorId.value = id
        }
    }

    /**
     * Gives null while no data is loaded. A selected id that matches no variant also gives null
     * rather than the first variant: selection 7 against variant ids 1 and 2 yields null.
     */
    val colorFileUrl: LiveData<String?> = mediatorOf(stateData, selectedColorId) { state, selectedColorId: Int? ->
        if (selectedColorId == null) {
            state?.colorVariants?.firstOrNull()?.modelUrl
        } else {
            state?.colorVariants?.firstOrNull { it.id == selectedColorId }?.modelUrl
        }
    }

    /**
     * Follows the same selection rules as the color URL, but over the fittings variants.
     */
    val fittingsFileUrl: LiveData<String?> = mediatorOf(stateData, selectedFittingsId) {
        state, selectedFittingsId: Int? ->
        if (selectedFittingsId == null) {
            state?.fittingsVariants?.firstOrNull()?.modelUrl
        } else {
            state?.fittingsVariants?.firstOrNull { it.id == selectedFittingsId }?.modelUrl
        }
    }

    init {
        loadInteractiveModel()
    }

    private fun loadInteractiveModel() {

        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val details = repository.getSolutionDetails(solutionId)
                val newState = details.toState(strings)
                // The state is still Loading here, so the data stream is null and these updates
                // produce null URLs until Success is published below.
                selectedColorId.value = newState.colorVariants.firstOrNull()?.id
                selectedFittingsId.value = newState.fittingsVariants.firstOrNull()?.id
                _state.value = ResourceState.Success(newState)
            } catch (e: Exception) {
                // The callback handed to the handler reruns the whole load, which puts the state
                // back to Loading first.
                val error = exceptionHandler.handle(e) { loadInteractiveModel() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }

    /**
     * Builds the title from the solution name and its section name, which is absent when there is
     * no section.
     */
    private fun SolutionDetails.toState(
        strings: InteractiveSolutionViewModel.Strings,
    ): InteractiveState =
        InteractiveState(
            screenTitle = strings.interactiveSolutionTitle(
                name = name,
                sectionName = section?.name,
            ),
            colorVariants = colorVariants,
            fittingsVariants = fittingsVariants,
        )

    interface Strings {

        fun interactiveSolutionTitle(name: String, sectionName: String?): StringDesc
    }
}
