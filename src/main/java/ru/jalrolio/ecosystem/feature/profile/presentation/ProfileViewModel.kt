/*
 * Backs the profile screen. It loads the signed-in user's data, lets the user edit name, phone and
 * city through validated form fields, and handles account deletion, logout, the location
 * permission and navigation. Screen state is kept in LiveData, and one-off events go to the UI as
 * Action values through a buffered channel. At construction, and again on refresh, it starts a
 * collector on the repository's auth status, which picks the client type for loading the user.
 * isLoading serves as a shared guard, so a user load and an account deletion cannot run at the
 * same time.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.containedIn
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

import io.github.aakira.napier.Napier

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.PlatformType
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class ProfileViewModel(
    private val repository: ProfileRepository,
    private val exceptionHandler: ExceptionHandler,
    private val strings: ProfileStrings,
    val permissionsController: PermissionsController,
) : ViewModel() {

    /**
     * One-off events for the UI to handle once. Screen state lives in the LiveData fields instead.
     */
    sealed interface Action {
        data class ShowErrorDialog(val message: StringDesc) : Action
        data class ShowErrorAlert(val error: ErrorState) : Action
        object ShowDeniedAlwaysDialog : Action
        object RouteToNewApplication : Action
        object RouteToCalculator : Action
        object RouteToContact : Action
        object RouteToApplications : Action
        object RouteToEducation : Action
        object RouteToWindows : Action
        object RouteToWindowService : Action
        object RouteToDealers : Action
        object RouteToMain : Action
        object RouteToSingUp : Action
        object RouteToPartnerSingIn : Action
        object RouteToSingIn : Action
        object RouteToCreateNewPassword : Action
        data class RouteToMarket(val link: StringDesc) : Action
        object ShowSuccessfulDeleteAccountDialog : Action
        object ShowDeleteAccountDialog : Action
        object ShowLogOutDialog : Action
        object RequestLocation : Action
    }

    /**
     * BUFFERED lets actions sent while no collector is attached wait in the channel. receiveAsFlow
     * gives each action to only one collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _userData = MutableLiveData<UserData?>(null)
    val userData = _userData.readOnly()

    private val _cityList = MutableLiveData<List<Locality>>(emptyList())
    val cityList: LiveData<List<Locality>> = _cityList

    private val _isShowSetCityDialog = MutableLiveData<Boolean?>(null)
    val isShowSetCityDialog: LiveData<Boolean?> = _isShowSetCityDialog

    private val _isEditDataEnabled = MutableLiveData(false)
    val isEditDataEnabled = _isEditDataEnabled.readOnly()

    private val _isSavingUserData = MutableLiveData(false)
    val isSavingUserData = _isSavingUserData.readOnly()

    /**
     * Reads 0 until the repository flow emits; loadApplicationCount asks the repository to reload
     * the count.
     */
    val applicationsCount = repository.applicationsCount.asLiveData(viewModelScope, 0)

    private val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading.readOnly()

    val userAuthStatus = repository.userAuthStatus.asLiveData(viewModelScope, UserAuthStatus.NOT_AUTHORIZED)
    /**
     * True for every auth status except NOT_AUTHORIZED, including any status the loader ignores.
     */
    val isUserAuthorized = userAuthStatus.map { it != UserAuthStatus.NOT_AUTHORIZED }

    val needShowPartnerAuthorization = repository
        .getNeedShowPartnerAuthorization()
        .asLiveData(viewModelScope, false)

    /**
     * _userData is still null when this runs, so this field and the others below always start with
     * an empty string. setValueOnField fills them later.
     */
    val nameField = FormField(
        initialValue = _userData.value?.name ?: "",
        validation = fieldValidation {
            // In moko-fields the checks run in order and stop at the first failure, so an
            // over-long name reports the length error, not the symbol error.
            maxLength(
                errorText = strings.maxLength,
                maxLength = 70
            )
            matchRegex(
                errorText = strings.wrongSymbols,
                regex = Patterns.nameRegex,
            )
        }
    )

    /**
     * There is no notBlank check here. An empty phone is allowed if phoneRegex accepts it, and
     * saveUserData sends it as null.
     */
    val phoneField = FormField(
        initialValue = _userData.value?.phone ?: "",
        validation = fieldValidation {
            matchRegex(
                errorText = strings.wrongPhone,
                regex = Patterns.phoneRegex,
            )
        }
    )

    /**
     * This field is filled from the loaded user, but saveUserData does not validate or save it.
     */
    val emailField = FormField(
        initialValue = _userData.value?.email ?: "",
        validation = fieldValidation {
            notBlank(strings.emptyEmail)
            maxLength(
                errorText = strings.maxLength,
                maxLength = 253,
            )
            matchRegex(
                errorText = strings.wrongEmail,
                regex = Patterns.emailRegex,
            )
        }
    )

    val cityField = FormField(
        initialValue = _userData.value?.location ?: "",
        validation = fieldValidation {
            notBlank(strings.emptyCity)
            maxLength(
                errorText = strings.maxLength,
                maxLength = 50,
            )
            matchRegex(
                errorText = strings.wrongSymbols,
                regex = Patterns.cityRegex,
            )
            // Rejects any city whose name is not in cityList, when cityList is not empty. cityList
            // starts empty and is filled only by loadCityList.
            if (cityList.value!!.isNotEmpty()) containedIn(
                errorText = strings.cityNotOnList,
                allowedValues = cityList.value!!.map { it.name },
            ) else this
        }
    )

    /**
     * Loads the user, the city list and the application count as soon as the model exists; refresh
     * repeats the same three steps.
     */
    init {
        loadData()
        loadCityList()
        loadApplicationCount()
    }

    fun refresh() {
        loadData()
        loadCityList()
        loadApplicationCount()
    }

    /**
     * Returns early while a save is in flight, so repeated taps do not start parallel updates.
     */
    fun saveUserData() {
        if (isSavingUserData.value!!) return

        val fields = mutableListOf(
            nameField,
            phoneField,
            cityField,
        )
        // Calling validate on each field makes every field show its own error. The list-level
        // validate then only decides whether to go on.
        fields.forEach { field -> field.validate() }
        if (!fields.validate()) return

        _isSavingUserData.value = true

        viewModelScope.launch {
            try {
                // Empty name or phone is sent as null. The city is sent as typed, since
                // cityField's notBlank check has already passed.
                val name = nameField.value().takeIf { it.isNotEmpty() }
                val phone = phoneField.value().takeIf { it.isNotEmpty() }
                val city = cityField.value()

                // The repository's returned user replaces the stored one, and the form is refilled
                // from it.
                _userData.value = repository.updateUserData(
                    name = name,
                    phone = phone,
                    location = city,
                )
                setValueOnField(userData = userData.value)
            } catch (e: Exception) {
                showError(e)
            } finally {
                // Runs on failure too, so a failed save still leaves edit mode and clears the
                // saving flag.
                _isEditDataEnabled.value = false
                _isSavingUserData.value = false
            }
        }
    }

    /**
     * Shares the isLoading flag with loadData(clientType), so a deletion is refused while a user
     * load runs and the reverse.
     */
    fun deleteB2CProfile() {
        if (isLoading.value!!) return
        _isLoading.value = true

        viewModelScope.launch {
            try {
                repository.deleteB2CAccount()
                // Waits DELAY (300 ms) before asking for the success dialog.
                delay(DELAY)
                sendAction(Action.ShowSuccessfulDeleteAccountDialog)
            } catch (e: Exception) {
                // The handler receives refresh as its callback and returns the ErrorState shown in
                // the alert.
                val state = exceptionHandler.handle(exception = e) {
                    refresh()
                }
                showErrorDialog(state = state)
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun onGetLocationPressed() {
        viewModelScope.launch {
            try {
                // Suspends until the user answers the permission request; a denial is thrown as an
                // exception.
                permissionsController.providePermission(Permission.LOCATION)
                sendAction(Action.RequestLocation)
            } catch (e: DeniedAlwaysException) {
                sendAction(Action.ShowDeniedAlwaysDialog)
            } catch (e: DeniedException) {
                // A one-time denial gets the same dialog as a permanent denial.
                sendAction(Action.ShowDeniedAlwaysDialog)
            } catch (e: Exception) {
                // Any other failure becomes a localized message through the registered exception
                // mappers and is also logged.
                val message = ExceptionMappersStorage.throwableMapper<StringDesc>().invoke(e)
                sendAction(Action.ShowErrorDialog(message = message))
                Napier.d("Get location failed: $e")
            }
        }
    }

    /**
     * Closes the city dialog only if it is open, so it also works when the value comes from
     * somewhere other than the dialog.
     */
    fun setCity(city: String) {
        cityField.setValue(city)
        if (isShowSetCityDialog.value == true) closeCityDialog()
    }

    fun openCityDialog() {
        _isShowSetCityDialog.value = true
    }

    fun closeCityDialog() {
        _isShowSetCityDialog.value = false
    }

    /**
     * Leaving edit mode clears the fields and their errors. Entering it copies the stored user
     * into them, or empty strings when no user is loaded.
     */
    fun changeEditDataValue() {
        _isEditDataEnabled.value = !isEditDataEnabled.value!!
        if (!isEditDataEnabled.value!!) {
            clearFields()
        } else {
            nameField.setValue(_userData.value?.name ?: "")
            phoneField.setValue(_userData.value?.phone ?: "")
            cityField.setValue(_userData.value?.location ?: "")
        }
    }

    fun routeToNewApplication() {
        sendAction(Action.RouteToNewApplication)
    }

    fun routeToCalculator() {
        sendAction(Action.RouteToCalculator)
    }

    fun routeToContact() {
        sendAction(Action.RouteToContact)
    }

    fun routeToApplications() {
        sendAction(Action.RouteToApplications)
    }

    fun routeToMyWindows() {
        sendAction(Action.RouteToWindows)
    }

    fun routeToWindowService() {
        sendAction(Action.RouteToWindowService)
    }

    fun routeToOfficialDealers() {
        sendAction(Action.RouteToDealers)
    }

    fun routeToSingIn() {
        sendAction(Action.RouteToSingIn)
    }

    fun routeToSingUp() {
        sendAction(Action.RouteToSingUp)
    }

    fun routeToPartnerSingIn() {
        sendAction(Action.RouteToPartnerSingIn)
    }

    fun routeToCreateNewPassword() {
        sendAction(Action.RouteToCreateNewPassword)
    }

    fun routeToEducation() {
        sendAction(Action.RouteToEducation)
    }

    /**
     * Any platform type other than IOS or ANDROID sends no action.
     */
    fun routeToMarket(platformType: PlatformType) {
        when (platformType) {
            PlatformType.IOS -> {
                sendAction(
                    Action.RouteToMarket(
                        link = "https://apps.apple.com/ru/app/sample-app/id0000000000".desc()
                    )
                )
            }
            PlatformType.ANDROID -> {
                sendAction(
                    Action.RouteToMarket(
                        link = "https://play.google.com/store".desc()
                    )
                )
            }
            else -> {
            }
        }
    }

    fun onDeleteAccountButtonPressed() {
        sendAction(Action.ShowDeleteAccountDialog)
    }

    fun closePartnerAuthorization() {
        repository.hidePartnerAuthorization()
    }

    fun onLogOutButtonPressed() {
        sendAction(Action.ShowLogOutDialog)
    }

    /**
     * Unlike deletion, logout has no loading guard. On failure no navigation happens and only the
     * error alert is shown.
     */
    fun logOut() {
        viewModelScope.launch {
            try {
                repository.logout()
                sendAction(Action.RouteToMain)
            } catch (e: Exception) {
                val state = exceptionHandler.handle(exception = e) {
                    refresh()
                }
                showErrorDialog(state = state)
            }
        }
    }

    /**
     * Validation is reset so the cleared fields do not show errors for being empty.
     */
    fun clearFields() {
        listOf(
            nameField,
            phoneField,
            cityField,
        ).forEach { field ->
            field.setValue("")
            field.resetValidation()
        }
    }

    /**
     * Sends straight to the channel inside its own coroutine, so the optional delay does not hold
     * up the caller. Callers that pass isDelay = false get the alert at once.
     */
    private fun showErrorDialog(state: ErrorState, isDelay: Boolean = true) {
        viewModelScope.launch {
            if (isDelay) delay(DELAY)
            _actions.send(Action.ShowErrorAlert(error = state))
        }
    }

    /**
     * Maps the throwable to a localized message and shows it as a dialog, unlike showErrorDialog,
     * which uses ExceptionHandler.
     */
    private fun showError(e: Throwable) {
        val message = ExceptionMappersStorage.throwableMapper<StringDesc>().invoke(e)
        sendAction(Action.ShowErrorDialog(message = message))
    }

    private fun loadCityList() {
        // B2B users get no city list, so cityList stays empty and cityField's list check is
        // skipped for them.
        if (repository.isB2BUser()) return

        viewModelScope.launch {
            try {
                // Stores the repository's cities in reverse order. On failure the error is only
                // logged and the previous list stays.
                _cityList.value = repository.getCityList().toMutableList().apply { reverse() }
            } catch (e: Exception) {
                Napier.d("Get city list failed: $e")
            }
        }
    }

    private fun loadApplicationCount() {
        viewModelScope.launch {
            try {
                repository.reloadApplicationCount()
            } catch (e: Exception) {
                Napier.d("Load application count failed: $e")
            }
        }
    }

    /**
     * Holds the current auth-status collector so each loadData call can replace it.
     */
    private var authStatusJob: Job? = null

    private fun loadData() {
        // Cancels the old collector first, so each refresh does not leave one more collector
        // running on the same flow.
        authStatusJob?.cancel()
        authStatusJob = repository.userAuthStatus
            .distinctUntilChanged()
            .onEach { userAuthStatus ->
                when (userAuthStatus) {
                    UserAuthStatus.NOT_AUTHORIZED -> {
                        // On logout or no session, the stored applications are cleared and no user
                        // is loaded.
                        repository.clearApplicationsStorage()
                    }
                    UserAuthStatus.AUTHORIZED_USER -> {
                        loadData(clientType = ClientType.B2C)
                    }
                    UserAuthStatus.AUTHORIZED_PARTNER -> {
                        loadData(clientType = ClientType.B2B)
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    private fun loadData(clientType: ClientType) {
        // If a load or a deletion is already running, this call returns without loading, so a
        // status change at that moment triggers no load.
        if (isLoading.value!!) return
        _isLoading.value = true

        viewModelScope.launch {
            try {
                _userData.value = repository.loadUser(clientType = clientType)
                // The form is refilled from the freshly loaded user, replacing whatever the fields
                // held.
                setValueOnField(userData = userData.value)
            } catch (e: Exception) {
                val state = exceptionHandler.handle(exception = e) {
                    refresh()
                }
                // Shown without the 300 ms delay used for deletion and logout errors.
                showErrorDialog(state = state, isDelay = false)
            } finally {
                _isLoading.value = false
            }
        }
    }

    private fun setValueOnField(userData: UserData?) {
        // A null user leaves the fields unchanged and does not clear them.
        if (userData == null) return

        nameField.setValue(userData.name)
        phoneField.setValue(userData.phone)
        cityField.setValue(userData.location)
        emailField.setValue(userData.email)
    }

    private fun sendAction(action: Action) {
        // Wraps the suspending send in a coroutine so non-suspending callers can emit actions.
        // send only waits if the buffer is full.
        viewModelScope.launch { _actions.send(action) }
    }

    companion object {
        /**
         * Delay in milliseconds, used before the delete-success dialog and before delayed error
         * alerts.
         */
        private const val DELAY = 300L
    }
}
