/*
 * Loads one interactive section by sectionId into a ResourceState that starts as Loading, and
 * exposes its data, error and loading flag plus a header title. Each load also preselects the
 * first color solution's id as the lamination, and sectionWasSelected can later replace it.
 * modelUrl combines the loaded section with that id. A failed load becomes an ErrorState whose
 * retry action runs the same load again.
 */
package ru.jalrolio.ecosystem.feature.sections.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc

import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.feature.sections.model.SectionsRepository
import ru.jalrolio.ecosystem.library.entities.sections.InteractiveSection
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class InteractiveSectionViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SectionsRepository,
    private val strings: Strings,
    private val sectionId: Int,
) : ViewModel() {

    interface Strings {
        fun getMenuTitle(sectionName: String): StringDesc
    }

    private val _state = MutableLiveData<ResourceState<InteractiveSection, ErrorState>>(ResourceState.Loading())
    val state: LiveData<ResourceState<InteractiveSection, ErrorState>> = _state
    val dataState = _state.data()
    val errorState = _state.error()
    val isLoadingState = _state.isLoadingState()

    /**
     * This runs again on each state change but reads dataState, so while loading or after a
     * failure the title is built from an empty name.
     */
    val titleHeader = state.map {
        strings.getMenuTitle(dataState.value?.name ?: "")
    }

    private val _laminationId = MutableLiveData<Int?>(null)
    val laminationId = _laminationId.readOnly()

    // Without a selected lamination the first color solution's model is shown
    val modelUrl = mediatorOf(dataState, _laminationId) { section, id ->
        if (id == null) {
            // If the id matches no color solution, or there is no section yet, the URL is null.
            section?.colorSolutions?.firstOrNull()?.modelUrl
        } else {
            section?.colorSolutions?.firstOrNull { it.id == id }?.modelUrl
        }
    }

    init {
        loadData()
    }

    fun refreshInteractiveSection() {
        loadData()
    }

    fun sectionWasSelected(id: Int) {
        // A selection made during a load is dropped, because the load itself resets the lamination
        // to the first solution.
        if (isLoadingState.value) return

        val currentId = _laminationId.value
        // The value is only written when it changes, so tapping the same id again does not make
        // laminationId and modelUrl observers fire.
        if (currentId == null || currentId != id) {
            _laminationId.value = id
        }
    }

    private fun loadData() {
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                val section = repository.getInteractiveSection(sectionId)
                val solution = section.colorSolutions.firstOrNull()
                // This is set before Success, so when dataState fills in, modelUrl already pairs
                // the new section with its first solution's id. A section without solutions leaves
                // the id null.
                _laminationId.value = solution?.id
                _state.value = ResourceState.Success(section)
            } catch (e: Exception) {
                // The lambda is the retry action handed to the error, and it reruns this whole
                // load.
                val error = exceptionHandler.handle(e) { loadData() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }
}
