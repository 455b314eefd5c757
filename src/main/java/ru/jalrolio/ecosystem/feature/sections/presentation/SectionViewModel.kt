/*
 * Shows the details of one section. On creation it loads the section's menu and details from the
 * repository and exposes them as LiveData for the view. The result of loading is held in a single
 * ResourceState, and the details, error and loading flag are all derived from it. The comparison
 * selection is kept in the repository, and this screen reads it through selectedSectionIds to
 * build the menu state. User intents become one-shot Action values that are sent through a channel
 * the view collects.
 */
package ru.jalrolio.ecosystem.feature.sections.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.sections.model.MenuSectionState
import ru.jalrolio.ecosystem.feature.sections.model.SectionType
import ru.jalrolio.ecosystem.feature.sections.model.SectionsRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SectionViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SectionsRepository,
    private val strings: ChooseSectionsViewModel.Strings,
    private val screenType: SectionType
) : ViewModel() {

    /***
     * Если true, то это означает что пользователь авторизовался
     * если false, то неавторизован
     */
    val isPartnerAuthorized = repository.isPartnerAuthorizedFlow
        .asLiveData(viewModelScope, initialValue = repository.isB2BUser)

    /**
     * Both SectionType variants carry a sectionId, and every repository call and routed action on
     * this screen uses it.
     */
    private val sectionId = when (screenType) {
        is SectionType.Default -> screenType.sectionId
        is SectionType.FromSolution -> screenType.sectionId
    }

    /**
     * The channel is buffered, so a send need not wait for the view to collect. With
     * receiveAsFlow, each action reaches only one collector, and only once.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()
    /**
     * The value -1 means no lamination has been chosen yet, and interactiveModelUrl then falls
     * back to the first lamination.
     */
    private val _selectedLaminationId = MutableLiveData(-1)
    val selectedLaminationId: LiveData<Int> = _selectedLaminationId

    private val selectedSectionIds = repository
        .selectedSectionIds
        .asLiveData(viewModelScope)

    val isCurrentSectionSelected = selectedSectionIds.map { sectionIds ->
        sectionIds.contains(sectionId)
    }

    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()

    /**
     * The state starts as Loading, so isLoading is already true before the coroutine in loadData
     * runs.
     */
    private val _state = MutableLiveData<ResourceState<SectionDetails, ErrorState>>(ResourceState.Loading())
    val state = _state.readOnly()

    val details = state.data()

    val errorState = state.error()

    val isLoading = state.isLoadingState()

    val compareButtonText = selectedSectionIds.map { sectionIds ->
        strings.compareButton(sectionIds.size)
    }

    /**
     * Comparing needs at least two selected sections: one selected id gives false, and two give
     * true.
     */
    val isCompareEnabled = selectedSectionIds.map { sectionIds ->
        sectionIds.size > 1
    }

    /**
     * Example: if the laminations have ids 5 and 7, a laminationId of -1 gives the preview of 5,
     * and 7 gives the preview of 7. An id that matches none, such as 9, gives null, as does a null
     * value for details.
     */
    val interactiveModelUrl = mediatorOf(details, selectedLaminationId) { sectionDetails, laminationId ->
        if (laminationId == -1) sectionDetails?.laminations?.firstOrNull()?.previewUrl
        else sectionDetails?.laminations?.firstOrNull { it.id == laminationId }?.previewUrl
    }

    /**
     * The four sources are combined into one MenuSectionState, so the menu is rebuilt whenever any
     * of them changes.
     */
    val menuSectionState = mediatorOf(
        isCurrentSectionSelected,
        _menu.readOnly(),
        compareButtonText,
        isCompareEnabled
    ) { isCurrentSectionSelected, menu, compareButtonText, isCompareEnabled ->
        MenuSectionState(
            menu = menu,
            compareButtonText = compareButtonText,
            isCompareEnabled = isCompareEnabled,
            isCurrentSectionSelected = isCurrentSectionSelected
        )
    }

    /**
     * fetchMenu and loadData each launch their own coroutine, and neither waits for the other.
     */
    init {
        fetchMenu()
        loadData()
    }

    fun showContactDialog() {
        viewModelScope.launch {
            _actions.send(Action.ShowContactDialog)
        }
    }

    fun routeToExamples() {
        // The FromSolution variant also passes the solution category and solution ids, so the
        // target screen keeps the solution context. The two routing methods below follow the same
        // pattern.
        val action = when (screenType) {
            is SectionType.Default -> Action.RouteToExamples(sectionId)
            is SectionType.FromSolution -> Action.RouteToExamplesFromSolution(
                screenType.solutionCategoryId, screenType.solutionId, sectionId
            )
        }
        viewModelScope.launch {
            _actions.send(action)
        }
    }

    fun routeToCreateApplication() {
        val action = when (screenType) {
            is SectionType.Default -> Action.RouteToApplication(sectionId)
            is SectionType.FromSolution -> Action.RouteToApplicationFromSolutionSection(
                screenType.solutionCategoryId, screenType.solutionId, sectionId
            )
        }
        viewModelScope.launch {
            _actions.send(action)
        }
    }

    fun routeToCalculator() {
        val action = when (screenType) {
            is SectionType.Default -> Action.RouteToCalculator(sectionId)
            is SectionType.FromSolution -> Action.RouteToCalculatorFromSolutionSection(
                screenType.solutionCategoryId, screenType.solutionId, sectionId
            )
        }
        viewModelScope.launch {
            _actions.send(action)
        }
    }

    fun routeToInteractiveModel() {
        viewModelScope.launch {
            _actions.send(Action.RouteToInteractiveModel(sectionId))
        }
    }

    fun routeToCompare() {
        viewModelScope.launch {
            _actions.send(Action.RouteToCompare)
        }
    }

    /**
     * The exception handler receives this method as the retry callback for a failed load.
     */
    fun refresh() {
        loadData()
    }

    fun selectLamination(laminationId: Int) {
        _selectedLaminationId.value = laminationId
    }

    /**
     * The change is made in the repository. This screen's selection values only follow from what
     * selectedSectionIds emits afterwards.
     */
    fun changeCompareState() {
        repository.changeSectionCompareState(sectionId)
    }

    private fun fetchMenu() {
        viewModelScope.launch {
            // The menu stays null until the repository returns it.
            _menu.value = repository.getMenuForSection(screenType)
        }
    }

    private fun loadData(): Job =
        viewModelScope.launch {
            // The state is reset to Loading on every refresh, so the view shows progress again.
            _state.value = ResourceState.Loading()
            try {
                val details = repository.getSectionDetails(sectionId)
                // The first lamination is preselected. If the list is empty, first() throws, and
                // the exception lands in the catch below and is reported as Failed.
                _selectedLaminationId.value = details.laminations.first().id
                _state.value = ResourceState.Success(details)
            } catch (e: Exception) {
                // The handler converts the exception into an ErrorState. Passing ::refresh lets a
                // retry from that state run loadData again.
                _state.value = ResourceState.Failed(
                    exceptionHandler.handle(e, ::refresh)
                )
            }
        }

    /**
     * These are one-shot navigation and dialog commands. The FromSolution variants add the
     * solution category and solution ids to the sectionId.
     */
    sealed interface Action {
        data class RouteToApplication(val sectionId: Int) : Action

        data class RouteToApplicationFromSolutionSection(
            val solutionCategoryId: Int,
            val solutionId: Int,
            val sectionId: Int
        ) : Action

        data class RouteToCalculator(val sectionId: Int) : Action

        data class RouteToCalculatorFromSolutionSection(
            val solutionCategoryId: Int,
            val solutionId: Int,
            val sectionId: Int
        ) : Action

        data class RouteToExamples(val sectionId: Int) : Action

        data class RouteToExamplesFromSolution(
            val solutionCategoryId: Int,
            val solutionId: Int,
            val sectionId: Int
        ) : Action

        data class RouteToInteractiveModel(val sectionId: Int) : Action

        object RouteToCompare : Action

        object ShowContactDialog : Action

        object OnBackPressed : Action
    }
}
