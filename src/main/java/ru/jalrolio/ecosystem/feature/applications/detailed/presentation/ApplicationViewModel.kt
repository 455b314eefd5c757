/*
 * Loads one application's details for a detail screen and lets the user move that application to
 * another status. Loading and status updates both write one state holder, and application,
 * errorState and isLoading are all derived from it, so an update briefly shows as loading. One-off
 * events go through a buffered channel exposed as a flow: a request to show the status chooser,
 * and, after a successful change, a route to the application list for a given status. Failures go
 * to the exception handler, whose retry callback repeats the failed call.
 */
package ru.jalrolio.ecosystem.feature.applications.detailed.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.applications.detailed.model.ApplicationDetails
import ru.jalrolio.ecosystem.feature.applications.list.model.ApplicationsRepository
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ApplicationViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: ApplicationsRepository,
    private val strings: ApplicationStrings,
    private val applicationId: Int
) : ViewModel() {
    /**
     * Buffered so that actions sent before the screen starts collecting are held rather than lost;
     * receiveAsFlow hands each action to only one collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions = _actions.receiveAsFlow().cFlow()
    private val _state = MutableLiveData<ResourceState<ApplicationDetails, ErrorState>>(ResourceState.Loading())
    val state = _state.readOnly()
    private val _currentStatus = MutableLiveData<ApplicationStatus?>(null)
    val currentStatus = _currentStatus.readOnly()
    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()
    /**
     * Starts from repository.isB2BUser() and then follows the repository's flow while the view
     * model scope is active.
     */
    val isPartnerAuthorized: LiveData<Boolean> =
        repository.isPartnerAuthorizedFlow
            .asLiveData(
                viewModelScope,
                repository.isB2BUser()
            )

    /**
     * True only when loaded details have status NOT_LEAD and the partner is authorized; while
     * details are null it is false.
     */
    val isNotLead: LiveData<Boolean> = mediatorOf(_state.data(), isPartnerAuthorized) { details, isAuthorized ->
        details?.status == ApplicationStatus.NOT_LEAD && isAuthorized
    }

    val application = state.data()
    val errorState = state.error()
    val isLoading = state.isLoadingState()

    init {
        loadApplication()
        fetchMenu()
    }

    fun refresh() {
        loadApplication()
    }

    fun changeApplicationStatusAction() {
        // Ignores the tap while a load or update is in flight, so the status chooser never opens
        // over a pending request.
        if (isLoading.value) return
        viewModelScope.launch {
            _actions.send(Action.ChangeStatus(strings.changeStatusTitle))
        }
    }

    fun changeApplicationToNotLead() {
        updateStatus(ApplicationStatus.NOT_LEAD)
    }

    fun takeApplicationToWork() {
        updateStatus(ApplicationStatus.IN_PROGRESS)
    }

    /**
     * On success the state stays Loading and the screen gets a route action instead. NOT_LEAD
     * routes to the IN_PROGRESS list, and IN_PROGRESS routes to the NEW list.
     */
    private fun updateStatus(toStatus: ApplicationStatus) {
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                repository.changePartnerConstructionStatus(
                    applicationId = applicationId,
                    status = toStatus
                )
                if (toStatus == ApplicationStatus.NOT_LEAD) _actions.send(Action.RouteToApplications(ApplicationStatus.IN_PROGRESS))
                if (toStatus == ApplicationStatus.IN_PROGRESS) _actions.send(Action.RouteToApplications(ApplicationStatus.NEW))
            } catch (e: Exception) {
                // The retry lambda repeats the same update, and the value the handler returns
                // becomes the Failed state.
                exceptionHandler.handle(e) { updateStatus(toStatus) }
                    .let { _state.value = ResourceState.Failed(it) }
            }
        }
    }

    private fun fetchMenu() {
        _menu.value = repository.getMenuForApplication(applicationId)
    }

    /**
     * B2B users request B2B details and all other users request B2C. currentStatus is set only on
     * success, so after a failure it keeps its earlier value.
     */
    private fun loadApplication() = viewModelScope.launch {
        _state.value = ResourceState.Loading()
        try {
            val details = repository.getApplication(
                applicationId = applicationId,
                clientType = if (repository.isB2BUser()) ClientType.B2B else ClientType.B2C
            )
            _currentStatus.value = details.status
            _state.value = ResourceState.Success(details)
        } catch (e: Exception) {
            exceptionHandler.handle(e) {
                refresh()
            }.let {
                _state.value = ResourceState.Failed(it)
            }
        }
    }

    /**
     * Events the screen consumes once each, through the actions flow.
     */
    interface Action {
        data class ChangeStatus(val title: StringDesc) : Action
        data class RouteToApplications(val status: ApplicationStatus) : Action
    }
}
