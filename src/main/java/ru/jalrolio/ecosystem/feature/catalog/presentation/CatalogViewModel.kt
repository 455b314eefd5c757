/*
 * Drives a catalog screen that loads a policy and a list of questions into a ResourceState,
 * alongside a callback request form with name, contact and city fields. Repository calls run in
 * viewModelScope coroutines and write into LiveData, while one-shot navigation and dialog requests
 * go through a buffered channel exposed as a flow. Submitting validates name and contact, takes
 * the city from the user's data when authorized, and otherwise asks for location permission and
 * emits RequestLocation. The screen is then expected to call checkLocationAndRequestCall with the
 * resolved place name, which matches it against the loaded city list or opens the set-city dialog.
 */
package ru.jalrolio.ecosystem.feature.catalog.presentation

import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isEmptyState
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.orEmpty
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.resources.desc.StringDesc
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.catalog.model.CatalogRepository
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.entities.support.Question
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class CatalogViewModel(
    val permissionsController: PermissionsController,
    private val exceptionHandler: ExceptionHandler,
    private val repository: CatalogRepository,
    private val resources: CatalogResources
) : ViewModel() {

    /**
     * Starts as false until the repository flow emits, so a submit before that treats the user as
     * unauthorized and skips the stored location.
     */
    private val isUserAuthorized = repository.isUserAuthorized.asLiveData(viewModelScope, false)
    /**
     * The initial value comes synchronously from isB2BUser() until the partner flow emits.
     */
    val isPartnerAuthorized =
        repository.isPartnerAuthorizedFlow.asLiveData(viewModelScope, repository.isB2BUser())

    /**
     * Route functions use trySend, which does not suspend, and receiveAsFlow hands each event to
     * one collector only.
     */
    private val _events: Channel<Event> = Channel(Channel.BUFFERED)
    val events: CFlow<Event> = _events.receiveAsFlow().cFlow()

    /**
     * Starts in Loading so the screen shows progress before the first load completes.
     */
    private val _state = MutableLiveData<ResourceState<List<Question>, ErrorState>>(ResourceState.Loading())
    val state: LiveData<ResourceState<List<Question>, ErrorState>> = _state

    private val _cityList = MutableLiveData<List<Locality>>(listOf())
    val cityList: LiveData<List<Locality>> = _cityList

    /**
     * Null means the dialog has never been opened; requestCall writes false only when it was true.
     */
    private val _isShowSetCityDialog = MutableLiveData<Boolean?>(null)
    val isShowSetCityDialog: LiveData<Boolean?> = _isShowSetCityDialog

    val isLoading = _state.isLoadingState()
    val errorState = _state.error()

    val isEmpty = _state.isEmptyState()
    val questions = _state.data().orEmpty()

    private val _isDataSending = MutableLiveData(false)
    val isDataSending: LiveData<Boolean> = _isDataSending

    private val _policy: MutableLiveData<Policy?> = MutableLiveData(null)
    val policy = _policy.readOnly()

    /**
     * Name is checked as not blank, at most 70 characters and matching Patterns.nameRegex, each
     * with its own message.
     */
    val name: FormField<String, StringDesc> = FormField(
        "",
        fieldValidation {
            notBlank(resources.emptyName)
            maxLength(resources.maxLength, 70)
            matchRegex(resources.wrongName, Patterns.nameRegex)
        }
    )

    val contact: FormField<String, StringDesc> = FormField(
        "",
        fieldValidation {
            notBlank(resources.emptyContact)
            matchRegex(resources.wrongContact, Patterns.phoneRegex)
        }
    )

    val cityField: FormField<String, StringDesc> = FormField(
        "",
        fieldValidation {
            notBlank(resources.emptyCity)
            maxLength(resources.maxLength, 50)
            matchRegex(resources.wrongSymbols, Patterns.cityRegex)
        }
    )

    /**
     * Cities and questions load at construction; refresh repeats both, while refreshQuestions
     * reloads only the questions and policy.
     */
    init {
        loadCityList()
        loadData()
    }

    fun refresh() {
        loadCityList()
        loadData()
    }

    fun routeToCategories() {
        _events.trySend(Event.RouteToCategories)
    }

    fun routeToSections() {
        _events.trySend(Event.RouteToSections)
    }

    fun routeToSupport() {
        _events.trySend(Event.RouteToSupport)
    }

    fun refreshQuestions() {
        loadData()
    }

    /**
     * Resets value and validation together, so no error text lingers after a successful send.
     */
    fun clear() {
        listOf(name, contact, cityField).forEach {
            it.data.value = ""
            it.resetValidation()
        }
    }

    fun onSendDataClick() {
        // map runs validate on both fields before all() is checked, so both fields show their
        // errors at once instead of stopping at the first failure.
        val res = listOf(name, contact).map { it.validate() }
        val isSuccess = res.all { it }

        if (!isSuccess) return

        // For authorized users the typed city is replaced by the stored location; with no stored
        // location it becomes empty and the location path below runs.
        if (isUserAuthorized.value == true) {
            cityField.setValue(repository.getUserData()?.location ?: "")
        }

        // A non-empty valid city goes straight to requestCall; an empty or invalid one falls back
        // to the location permission flow.
        if (cityField.value().isNotEmpty() && cityField.validate()) {
            requestCall()
        } else {
            getLocation()
        }
    }

    fun requestCall() {
        // A second call while a request is in flight returns at once.
        if (_isDataSending.value == true) return
        // Reached from checkLocationAndRequestCall too, so an invalid city clears the field and
        // asks the user to enter it.
        if (!cityField.validate()) {
            clearCityField()
            openSetCityDialog()
            return
        }

        _isDataSending.value = true
        viewModelScope.launch {
            try {
                // The contact is sent without its first character
                repository.requestCall(
                    name.value(),
                    contact.value().drop(1),
                    cityField.value()
                )
                // Closes the set-city dialog when the request was sent from it.
                if (isShowSetCityDialog.value == true) {
                    _isShowSetCityDialog.value = false
                }
                // Waits DELAY milliseconds before emitting the feedback dialog event.
                delay(DELAY)
                _events.send(Event.ShowFeedbackSentDialog)
                // The form is cleared only on success; on failure the input stays for a retry.
                clear()
            } catch (e: Exception) {
                // Unlike loadData, no retry action is passed to the handler here.
                val state = exceptionHandler.handle(e)
                _events.send(Event.ShowRequestFailError(state))
                Napier.d("Request call failed: $e")
            } finally {
                // Runs on both success and failure, so sending can start again.
                _isDataSending.value = false
            }
        }
    }

    fun checkLocationAndRequestCall(location: String?) {
        viewModelScope.launch {
            // Matching ignores case, and the field gets the list's spelling: "MOSCOW" matching an
            // entry "Moscow" sets "Moscow". A null location or an empty city list finds nothing
            // and opens the dialog.
            val city = cityList.value.find { it.name.lowercase() == location?.lowercase() }
            if (city != null && location != null) {
                cityField.setValue(city.name)
                requestCall()
            } else {
                clearCityField()
                openSetCityDialog()
            }
        }
    }

    /**
     * Dismissing the dialog also clears the city so a stale value is not reused on the next
     * submit.
     */
    fun closeSetCityDialog() {
        _isShowSetCityDialog.value = false
        clearCityField()
    }

    private fun openSetCityDialog() {
        _isShowSetCityDialog.value = true
    }

    private fun clearCityField() {
        cityField.apply {
            setValue("")
            resetValidation()
        }
    }

    private fun loadCityList() {
        // City list is fetched only for non-B2B users and stored in reverse of the repository's
        // order; on failure the previous list stays and an error dialog event is sent.
        if (!repository.isB2BUser()) {
            viewModelScope.launch {
                try {
                    _cityList.value = repository.getCityList().toMutableList().apply {
                        reverse()
                    }
                } catch (e: Exception) {
                    showError(e)
                    Napier.d("Get city list failed: $e")
                }
            }
        }
    }

    private fun getLocation() {
        viewModelScope.launch {
            try {
                // When permission is granted, the screen receives RequestLocation; either denial
                // opens the set-city dialog so the user can type a city instead.
                permissionsController.providePermission(Permission.LOCATION)
                _events.send(Event.RequestLocation)
            } catch (e: DeniedAlwaysException) {
                openSetCityDialog()
            } catch (e: DeniedException) {
                openSetCityDialog()
            } catch (e: Exception) {
                // Other failures show the mapped error and still open the dialog.
                showError(e)
                Napier.d("Get location failed: $e")
                openSetCityDialog()
            }
        }
    }

    private fun loadData() {
        // Set synchronously before launching, so the screen enters Loading even on repeated
        // refreshes.
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                // The policy is fetched first; if it throws, questions are not fetched and the
                // state becomes Failed.
                _policy.value = repository.getPolicy()
                val questions = repository.getQuestions()
                if (questions.isEmpty()) {
                    _state.value = ResourceState.Empty()
                } else {
                    _state.value = ResourceState.Success(questions)
                }
            } catch (e: Exception) {
                // The retry action calls refresh, which reloads the city list as well as the data.
                val error = exceptionHandler.handle(e) { refresh() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }

    private fun showError(e: Throwable) {
        viewModelScope.launch {
            // Converts the throwable to a StringDesc via the registered moko-errors mappers; send
            // suspends, so it needs its own coroutine.
            val message = ExceptionMappersStorage.throwableMapper<StringDesc>().invoke(e)
            _events.send(Event.ShowErrorDialog(message))
        }
    }

    /**
     * One-shot UI commands sent through the events channel.
     */
    sealed interface Event {
        data object ShowFeedbackSentDialog: Event
        data class ShowRequestFailError(val error: ErrorState): Event
        data object RequestLocation: Event
        data object RouteToCategories: Event
        data object RouteToSections: Event
        data object RouteToSupport: Event
        data class ShowErrorDialog(val message: StringDesc): Event
    }

    companion object {
        /**
         * Milliseconds waited after a successful call request before the feedback dialog.
         */
        private const val DELAY = 400L
    }
}
