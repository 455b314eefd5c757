/*
 * Shows a paged list of applications for the signed-in client, filtered by an application status.
 * Two repository auth flows are combined into one auth status, and in init each change of that
 * status sets the filter and either loads the first page or clears the list. Pages are fetched
 * through the repository with an offset worked out from how many items are already loaded. The
 * paging state is turned into list items, with a loading row at the end, and errors are mapped
 * through the exception handler. Navigation is sent through a buffered channel, and taking an
 * application to work has its own sending flag and error state.
 */
package ru.jalrolio.ecosystem.feature.applications.list.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asFlow
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.dataTransform
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.errorTransform
import dev.icerock.moko.mvvm.livedata.isEmptyState
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.orEmpty
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.paging.LambdaPagedListDataSource
import dev.icerock.moko.paging.Pagination
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.applications.list.model.ApplicationsRepository
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.applications.Application
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus
import ru.jalrolio.ecosystem.library.entities.applications.PaginationItems
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class ApplicationsViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: ApplicationsRepository,
    private val currentStatus: ApplicationStatus? = null
) : ViewModel() {

    companion object {
        /**
         * Used both as the request limit and as the divisor that turns the loaded item count into
         * a page index.
         */
        private const val PAGE_SIZE = 15
    }

    sealed interface Action {
        data class RouteToApplication(val applicationId: Int) : Action
        object RouteToCreateApplication : Action
    }

    /**
     * The buffer keeps actions sent before the view starts collecting, and receiveAsFlow hands
     * each action to a single collector.
     */
    private val _actions = Channel<Action>(capacity = Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _menu: MutableLiveData<Menu?> = MutableLiveData(null)
    val menu: LiveData<Menu?> = _menu.readOnly()

    private val _currentDisplayApplicationsStatus = MutableLiveData(currentStatus)
    val currentDisplayApplicationsStatus: LiveData<ApplicationStatus?> = _currentDisplayApplicationsStatus

    /**
     * Starts from the repository's synchronous answer so the value is set before the flow emits.
     */
    private val isUserAuthorized: LiveData<Boolean> =
        repository.isUserAuthorizedFlow.asLiveData(viewModelScope, repository.isUserAuthorized())

    private val isPartnerAuthorized: LiveData<Boolean> =
        repository.isPartnerAuthorizedFlow.asLiveData(viewModelScope, repository.isB2BUser())

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Partner wins over user: if both flags are true the status is AUTHORIZED_PARTNER.
     */
    val userAuthorizationStatus: LiveData<UserAuthStatus> = mediatorOf(
        isUserAuthorized, isPartnerAuthorized
    ) { isUser, isPartner ->
        if (isPartner) UserAuthStatus.AUTHORIZED_PARTNER
        else if (isUser) UserAuthStatus.AUTHORIZED_USER
        else UserAuthStatus.NOT_AUTHORIZED
    }

    private val pagination = Pagination<Application>(
        viewModelScope,
        LambdaPagedListDataSource { currentItems ->
            // Offset is rounded down to the start of the page the loaded items end in
            val currentPage = (currentItems?.size ?: 0) / PAGE_SIZE
            // Reads the mediator's current value, so NOT_AUTHORIZED or a still-null status gives
            // no client type and an empty page without a repository call.
            val userType = when (userAuthorizationStatus.value) {
                UserAuthStatus.AUTHORIZED_USER -> ClientType.B2C
                UserAuthStatus.AUTHORIZED_PARTNER -> ClientType.B2B
                else -> null
            }

            userType?.let {
                repository.getApplications(
                    clientType = userType,
                    offset = currentPage * PAGE_SIZE,
                    limit = PAGE_SIZE,
                    status = _currentDisplayApplicationsStatus.value
                )
            } ?: listOf()
        },
        { a, b -> a.id.compareTo(b.id) },
        { result ->
            if (result.isFailure) Napier.d("Next page loading failed")
        },
        { result ->
            if (result.isFailure) Napier.d("Refresh page failed")
        },
        emptyList()
    )

    val state: LiveData<ResourceState<List<PaginationItems>, ErrorState>> = pagination.state
        .dataTransform {
            // Recomputed when either the loaded list or the next-page loading flag changes.
            mediatorOf(this, pagination.nextPageLoading) { applications, isLoading ->
                val paginationItems: List<PaginationItems> = applications.map { application ->
                    PaginationItems.ApplicationItem(
                        id = application.id,
                        status = application.status,
                        city = application.city,
                        type = application.type,
                        partner = application.partner,
                        contract = application.contract,
                        createdAt = application.createdAt
                    )
                }

                // A LoadingItem is appended only while the next page is loading.
                if (isLoading)
                    paginationItems + PaginationItems.LoadingItem
                else
                    paginationItems
            }
        }
        .errorTransform {
            // Exceptions go to the handler with refresh as the retry action, and any other
            // Throwable becomes a network error state.
            map { throwable ->
                if (throwable is Exception)
                    exceptionHandler.handle(throwable, ::refresh)
                else exceptionHandler.networkErrorState(::refresh)
            }
        }

    val items: LiveData<List<PaginationItems>> = state.data().orEmpty()
    val errorState: LiveData<ErrorState?> = state.error()
    val isLoading: LiveData<Boolean> = state.isLoadingState()
    val isEmpty: LiveData<Boolean> = state.isEmptyState()
    /**
     * The empty screen shows when the list is empty or when neither the user nor the partner flag
     * is set, whatever the list holds.
     */
    val isShowEmptyScreen: LiveData<Boolean> = mediatorOf(
        isEmpty, isUserAuthorized, isPartnerAuthorized
    ) { isEmptyState, isUserAuthorized, isPartnerAuthorized ->
        isEmptyState || (!isUserAuthorized && !isPartnerAuthorized)
    }

    private val _isTakeToWorkSending = MutableLiveData(false)
    val isTakeToWorkSending: LiveData<Boolean> = _isTakeToWorkSending.readOnly()
    private val _takeToWorkErrorState = MutableLiveData<ErrorState?>(null)
    val takeToWorkErrorState: LiveData<ErrorState?> = _takeToWorkErrorState.readOnly()

    init {
        // distinctUntilChanged keeps a repeated status from resetting the filter and reloading.
        userAuthorizationStatus.asFlow()
            .distinctUntilChanged()
            .onEach { userAuthorizationStatus ->
                when (userAuthorizationStatus) {
                    UserAuthStatus.AUTHORIZED_USER -> {
                        // A B2C user always starts on IN_PROGRESS and ignores the status passed to
                        // the constructor.
                        _currentDisplayApplicationsStatus.value = ApplicationStatus.IN_PROGRESS
                        pagination.loadFirstPage()
                    }

                    UserAuthStatus.AUTHORIZED_PARTNER -> {
                        // A partner gets the constructor status, or NEW when none was given.
                        _currentDisplayApplicationsStatus.value = currentStatus ?: ApplicationStatus.NEW
                        pagination.loadFirstPage()
                    }

                    UserAuthStatus.NOT_AUTHORIZED -> {
                        _currentDisplayApplicationsStatus.value = null
                        // Clears the list directly and makes no request.
                        pagination.setData(listOf())
                    }

                    else -> Unit
                }
            }
            .launchIn(viewModelScope)

        fetchMenu()
    }

    private fun fetchMenu() {
        _menu.value = repository.getMenuForApplications()
    }

    fun refresh() {
        // Skipped while the state is loading, so a refresh is not started on top of a running
        // load.
        if (isLoading.value == true) return
        pagination.refresh()
    }

    fun onPullRefresh() {
        if (isLoading.value == true) return

        // isRefreshing is true only while the suspending refresh runs, which drives the
        // pull-to-refresh indicator.
        viewModelScope.launch {
            _isRefreshing.emit(true)
            pagination.refreshSuspend()
            _isRefreshing.emit(false)
        }
    }

    fun onReachEndOfList() {
        // Same loading guard, so a scroll to the end during a load does not ask for another page.
        if (isLoading.value == true) return
        pagination.loadNextPage()
    }

    fun onCreateApplicationClick() {
        viewModelScope.launch {
            _actions.send(Action.RouteToCreateApplication)
        }
    }

    fun onShowApplicationClick(id: Int) {
        viewModelScope.launch {
            _actions.send(Action.RouteToApplication(id))
        }
    }

    /**
     * A null status is stored as is and passed to the repository as the filter on the next load.
     */
    fun changeStatus(applicationStatus: ApplicationStatus?) {
        if (isLoading.value == true) return

        _currentDisplayApplicationsStatus.value = applicationStatus
        pagination.loadFirstPage()
    }

    fun takeApplicationToWork(applicationId: Int) {
        // Ignores calls while a request is in flight, so repeated taps send one request.
        if (isTakeToWorkSending.value == true) return

        _isTakeToWorkSending.value = true

        viewModelScope.launch {
            try {
                repository.changePartnerConstructionStatus(
                    applicationId = applicationId,
                    status = ApplicationStatus.IN_PROGRESS
                )
                // On success the old error is cleared, the view is routed to the application, and
                // then the list is refreshed to show the new status.
                _takeToWorkErrorState.value = null
                _actions.send(Action.RouteToApplication(applicationId))
                refresh()
            } catch (exception: Exception) {
                // The retry action repeats the same call for the same id.
                val error = exceptionHandler.handle(exception) { takeApplicationToWork(applicationId) }
                _takeToWorkErrorState.value = error
            } finally {
                // Runs after success and failure alike, so the sending flag is always reset.
                _isTakeToWorkSending.value = false
            }
        }
    }
}
