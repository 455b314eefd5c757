/*
 * Loads one section's details into a ResourceState and exposes its data, error, loading flag and
 * example image URLs. The section id comes from either kind of SectionType. A menu for the same
 * screen type is fetched alongside. Both requests start in init and run in parallel, while refresh
 * repeats only the section request.
 */
package ru.jalrolio.ecosystem.feature.sections.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel

import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.feature.sections.model.SectionType
import ru.jalrolio.ecosystem.feature.sections.model.SectionsRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SectionExamplesViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SectionsRepository,
    private val screenType: SectionType,
) : ViewModel() {

    /**
     * The when has no else branch, so these two cases cover every SectionType, and each one
     * carries a sectionId.
     */
    private val sectionId = when (screenType) {
        is SectionType.Default -> screenType.sectionId
        is SectionType.FromSolution -> screenType.sectionId
    }

    private val _state = MutableLiveData<ResourceState<SectionDetails, ErrorState>>(ResourceState.Loading())
    val state = _state.readOnly()

    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()

    val currentSection = state.data()
    val errorState = state.error()
    val isLoading = state.isLoadingState()

    /**
     * The list is empty while loading, after a failure, or when the details have no examples list.
     */
    val imageUrls = currentSection.map { details ->
        details?.examplesOfExecutions?.map { it.url } ?: emptyList()
    }

    init {
        loadSection()
        fetchMenu()
    }

    fun refresh() {
        loadSection()
    }

    private fun fetchMenu() {
        viewModelScope.launch {
            _menu.value = repository.getMenuForSectionExamples(screenType)
        }
    }

    private fun loadSection() {
        // The state is reset to Loading first, so a refresh after a failure shows progress instead
        // of the old error.
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                val details = repository.getSectionDetails(sectionId)
                _state.value = ResourceState.Success(details)
            } catch (e: Exception) {
                // The retry action given to the error calls refresh, which reloads the section but
                // not the menu.
                val error = exceptionHandler.handle(e) { refresh() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }
}
