/*
 * Drives a support request form: it holds four validated text fields, loads the city list and the
 * policy on creation and on refresh, and sends a call request through the repository. A submit
 * first validates name, phone and message. It then takes the city from the authorized user's data,
 * or else asks for location permission, or else opens a dialog for entering the city by hand.
 * Results and errors reach the UI as one-shot actions over a buffered channel, while loading,
 * sending, dialog state, cities and policy are exposed as live data.
 */
package ru.jalrolio.ecosystem.feature.support.presentation

import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.containedIn
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.resources.desc.StringDesc
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.support.model.SupportRepository
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class RequestViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SupportRepository,
    private val resources: SupportResources,
    val permissionsController: PermissionsController
) : ViewModel() {

    /**
     * Starts as false, so until the repository's flow emits, a submit is handled as for a guest
     * and the city is not prefilled.
     */
    private val isUserAuthorized = repository.isUserAuthorized
        .asLiveData(viewModelScope, false)

    /**
     * A buffered channel read through receiveAsFlow delivers each action to one collector only
     * once, so dialogs are not replayed; sends do not suspend until the buffer fills.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions = _actions.receiveAsFlow().cFlow()

    private val _cityList = MutableLiveData<List<Locality>>(emptyList())
    val cityList: LiveData<List<Locality>> = _cityList

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Null means the dialog was never opened or closed; true and false come from openSetCityDialog
     * and closeSetCityDialog.
     */
    private val _isShowSetCityDialog = MutableLiveData<Boolean?>(null)
    val isShowSetCityDialog: LiveData<Boolean?> = _isShowSetCityDialog

    private val _isDataSending = MutableLiveData(false)
    val isDataSending: LiveData<Boolean> = _isDataSending

    private val _policy = MutableLiveData<Policy?>(null)
    val policy = _policy.readOnly()

    val nameField = FormField<String, StringDesc>(
        "",
        fieldValidation {
            notBlank(resources.emptyName)
            maxLength(resources.maxLength, 70)
            matchRegex(resources.wrongSymbols, Patterns.nameRegex)
        }
    )

    val numberField = FormField<String, StringDesc>(
        "",
        fieldValidation {
            notBlank(resources.emptyPhone)
            matchRegex(resources.wrongPhone, Patterns.phoneRegex)
        }
    )

    val messageField = FormField<String, StringDesc>(
        "",
        fieldValidation {
            notBlank(resources.emptyMessageWishes)
            maxLength(resources.maxLength, 500)
            matchRegex(resources.wrongSymbols, Patterns.descriptionRegex)
        }
    )

    val cityField = FormField<String, StringDesc>(
        "",
        fieldValidation {
            notBlank(resources.emptyCity)
            maxLength(resources.maxLength, 50)
            matchRegex(resources.wrongSymbols, Patterns.cityRegex)
            // Only names present in the loaded city list pass, so a city that is not on the list
            // fails with cityNotOnList.
            containedIn(resources.cityNotOnList, cityList.value.map { it.name })
        }
    )

    init {
        loadCityList()
        loadData()
    }

    fun refresh() {
        loadCityList()
        loadData()
    }

    /**
     * Resets both text and validation state, so no error messages remain on the emptied fields.
     */
    fun clear() {
        listOf(nameField, numberField, messageField, cityField).forEach { field ->
            field.data.value = ""
            field.resetValidation()
        }
    }

    fun onSendDataClick() {
        // Stops if any of name, phone or message fails; the city is checked separately below
        // because it may still be filled from user data or location.
        if (!listOf(nameField, numberField, messageField).validate()) return
        isUserAuthorized.value.also {
            // For an authorized user the stored location replaces the field, becoming an empty
            // string when the user data or its location is null, which leads to getLocation.
            if (it) repository.getUserData().also { userData ->
                cityField.setValue(userData?.location ?: "")
            }
        }
        if (cityField.value().isNotEmpty() && cityField.validate()) requestCall()
        else getLocation()
    }

    fun requestCall() {
        // Blocks a second send while one is running; the flag is cleared in finally whether the
        // call succeeds or fails.
        if (_isDataSending.value) return
        if (!cityField.validate()) return
        _isDataSending.value = true
        viewModelScope.launch {
            try {
                // The phone number is sent without its first character, so an 11-digit input
                // goes out as 10 digits.
                repository.requestCall(
                    nameField.value(),
                    numberField.value().drop(1),
                    messageField.value(),
                    cityField.value()
                )
                _actions.send(Action.ShowSuccessfulDialog)
                // Closing the dialog also clears the city field, and clear then resets every
                // field, so the form starts empty for the next request.
                closeSetCityDialog()
                clear()
            } catch (e: Exception) {
                // Failures of the call itself go out as ShowRequestFailError with the handler's
                // ErrorState, unlike load failures, which use showError.
                val state = exceptionHandler.handle(e)
                _actions.send(Action.ShowRequestFailError(state))
                Napier.d("Request call failed: $e")
            } finally {
                _isDataSending.value = false
            }
        }
    }

    /**
     * A city that fails validation, for example one not in the loaded list, is wiped and the
     * manual city dialog opens instead of sending.
     */
    fun checkLocationAndRequestCall(location: String) {
        cityField.setValue(location)
        if (!cityField.validate()) {
            clearCityField()
            openSetCityDialog()
        } else requestCall()
    }

    fun closeSetCityDialog() {
        _isShowSetCityDialog.value = false
        clearCityField()
    }

    private fun openSetCityDialog() {
        _isShowSetCityDialog.value = true
    }

    private fun clearCityField() {
        cityField.setValue("")
        cityField.resetValidation()
    }

    private fun loadCityList() {
        viewModelScope.launch {
            try {
                // The list is reversed before publishing, so [A, B, C] from the repository becomes
                // [C, B, A].
                val list = repository.getCityList().toMutableList().apply { reverse() }
                _cityList.value = list
            } catch (e: Exception) {
                showError(e)
                Napier.d("Get city list failed: $e")
            }
        }
    }

    private fun getLocation() {
        viewModelScope.launch {
            try {
                // On a grant only RequestLocation is emitted; a one-time or permanent denial falls
                // back to the manual city dialog, and other failures show an error.
                permissionsController.providePermission(Permission.LOCATION)
                _actions.send(Action.RequestLocation)
            } catch (deniedAlways: DeniedAlwaysException) {
                openSetCityDialog()
            } catch (denied: DeniedException) {
                openSetCityDialog()
            } catch (e: Exception) {
                showError(e)
                Napier.d("Get location failed: $e")
            }
        }
    }

    private fun loadData() {
        // Set before launching so the loading state shows at once; finally clears it on success
        // and failure alike.
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val policy = repository.getPolicy()
                _policy.value = policy
            } catch (e: Exception) {
                showError(e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Maps the throwable to text through the shared ExceptionMappersStorage and emits it as
     * ShowErrorDialog in a new coroutine.
     */
    private fun showError(error: Throwable) {
        viewModelScope.launch {
            val desc = ExceptionMappersStorage.throwableMapper<StringDesc>().invoke(error)!!
            _actions.send(Action.ShowErrorDialog(desc))
        }
    }

    /**
     * RequestLocation follows a granted location permission, ShowSuccessfulDialog a sent request,
     * ShowErrorDialog load and location errors, and ShowRequestFailError a failed request.
     */
    sealed interface Action {
        object RequestLocation : Action
        object ShowSuccessfulDialog : Action
        data class ShowErrorDialog(val message: StringDesc) : Action
        data class ShowRequestFailError(val error: ErrorState) : Action
    }
}
