/*
 * Runs a callback-request form: validated name, phone and city fields, a city list fetched from
 * the repository, a privacy policy, and a device-location flow for filling in the city. Init
 * starts the city list and policy loads and prefills the city from stored user data. The shared
 * city list is read by submit-time validation, by opening the city dialog and by location
 * matching. requestCall validates every field, checks the city against that list, then sends the
 * data through the repository. Results and errors reach the UI as one-shot Actions on a buffered
 * channel, while persistent state is exposed as LiveData.
 */
package ru.jalrolio.ecosystem.feature.main.presentation

import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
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
import ru.jalrolio.ecosystem.feature.main.model.MainRepository
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

@Suppress("UNCHECKED_CAST")
class MainViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: MainRepository,
    private val strings: MainStrings,
    val permissionsController: PermissionsController
) : ViewModel() {

    /**
     * One-shot events for the UI. They are delivered through the channel, not LiveData, so a
     * dialog is not shown again to a new observer.
     */
    sealed interface Action {
        data class ShowErrorDialog(val message: StringDesc) : Action

        data class ShowRequestFailError(val error: ErrorState) : Action

        data object ShowSuccessfulDialog : Action

        data object RequestLocation : Action
    }

    /**
     * Name must be non-blank, at most 70 characters, and match Patterns.nameRegex. Each rule
     * reports its own message from strings.
     */
    val nameField = FormField<String, StringDesc>(
        "",
        fieldValidation<String, StringDesc> {
            this.notBlank(strings.emptyName)
            this.maxLength(strings.maxLength, 70)
            this.matchRegex(strings.wrongSymbols, Patterns.nameRegex)
        },
    )

    val numberField = FormField<String, StringDesc>(
        "",
        fieldValidation<String, StringDesc> {
            this.notBlank(strings.emptyPhone)
            this.matchRegex(strings.wrongPhone, Patterns.phoneRegex)
        },
    )

    /**
     * City has a 50-character limit. Being on the loaded city list is checked separately, only at
     * submit time.
     */
    val cityField = FormField<String, StringDesc>(
        "",
        fieldValidation<String, StringDesc> {
            this.notBlank(strings.emptyCity)
            this.maxLength(strings.maxLength, 50)
            this.matchRegex(strings.wrongSymbols, Patterns.cityRegex)
        },
    )

    /**
     * With a buffer, send does not suspend while the UI is not collecting. Buffered events wait
     * for the next collector.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _cityList = MutableLiveData(emptyList<Locality>())
    val cityList = _cityList as LiveData<List<Locality>>

    private val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading as LiveData<Boolean>

    private val _isShowSetCityDialog = MutableLiveData(false)
    val isShowSetCityDialog = _isShowSetCityDialog as LiveData<Boolean>

    private val _isDataSending = MutableLiveData(false)
    val isDataSending = _isDataSending as LiveData<Boolean>

    private val _policy = MutableLiveData<Policy?>(null)
    val policy = _policy.readOnly()

    /**
     * getCityList and loadData only launch coroutines, so setUserCity can prefill the city before
     * the list has arrived.
     */
    init {
        getCityList()
        loadData()
        setUserCity()
    }

    fun setLocationOrOpenCityDialog() {
        // An empty city first tries the device location. A filled city lets the user pick another.
        if (cityField.value().isEmpty()) getLocation() else openSetCityDialog()
    }

    fun onChangeCityClick() {
        // The dialog stays open until the typed city passes its field rules.
        if (!cityField.validate()) return
        closeSetCityDialog()
    }

    fun requestCall() {
        if (_isDataSending.value == true) return

        // Mapping before all() validates every field, so all errors show at once instead of
        // stopping at the first invalid field.
        val isFormValid = listOf(
            nameField,
            numberField,
            cityField
        ).map { it.validate() }.all { it }
        if (!isFormValid) return

        val correctCity = validateCityBeforeCall()
        if (!correctCity) return

        // The flag is set before launching, so a second tap while sending returns at the guard
        // above.
        _isDataSending.value = true

        // Launching a coroutine to send form data
        viewModelScope.launch {
            try {
                repository.requestCall(
                    name = nameField.value(),
                    phone = numberField.value().drop(1),
                    location = cityField.value()
                )
                _actions.send(Action.ShowSuccessfulDialog)
                // Only name and phone are reset; the city stays for the next request.
                clear()
            } catch (e: Exception) {
                val error = exceptionHandler.handle(e)
                _actions.send(Action.ShowRequestFailError(error))
                Napier.d("Request call failed: $e")
            } finally {
                // Re-enables submitting after both success and failure.
                _isDataSending.value = false
            }
        }
    }

    fun checkLocation(location: String?) {
        viewModelScope.launch {
            // The match ignores case, and a null location never matches.
            val locality = _cityList.value?.firstOrNull { it.name.lowercase() == location?.lowercase() }

            if (locality != null && location != null) {
                // The list's own spelling is stored, so the exact-match check at submit passes.
                cityField.setValue(locality.name)
            } else {
                clearCityField()
                openSetCityDialog()
            }
        }
    }

    fun closeSetCityDialog() {
        _isShowSetCityDialog.value = false
    }

    private fun validateCityBeforeCall(): Boolean {
        // The match is case-sensitive. For example, a typed "abc" fails here when the list holds
        // "Abc", although checkLocation would accept "abc" and store "Abc".
        val locality = _cityList.value.firstOrNull { it.name == cityField.value() }
        return if (locality == null) {
            cityField.setError(strings.cityNotOnList)
            false
        } else true
    }

    private fun clear() {
        for (field in listOf(nameField, numberField)) {
            // Writing data directly and then resetting validation empties the field without
            // leaving empty-field errors visible.
            field.data.value = ""
            field.resetValidation()
        }
    }

    private fun setUserCity() {
        // Missing user data or location leaves the city empty.
        cityField.setValue(repository.getUserData()?.location ?: "")
    }

    private fun openSetCityDialog() {
        // If the list is empty, for example after a failed load, it is reloaded first. The dialog
        // still opens when the reload fails, because the callback runs in finally.
        if (_cityList.value.isEmpty()) getCityList {
            _isShowSetCityDialog.value = true
        } else _isShowSetCityDialog.value = true
    }

    private fun clearCityField() {
        cityField.setValue("")
        cityField.resetValidation()
    }

    private fun getCityList(onFinished: (() -> Unit)? = null) {
        viewModelScope.launch {
            try {
                val allCities = repository.getCityList()
                // The list is stored in the reverse of the repository's order.
                _cityList.value = allCities.toMutableList().apply { reverse() }
            } catch (e: Exception) {
                showError(e)
                Napier.d("Get city list failed: $e")
            } finally {
                onFinished?.invoke()
            }
        }
    }

    private fun getLocation() {
        viewModelScope.launch {
            try {
                // Suspends until the permission is granted, or throws when it is refused.
                permissionsController.providePermission(Permission.LOCATION)
                // Only the permission is obtained here; the location itself is not read in this
                // class.
                _actions.send(Action.RequestLocation)
            } catch (denied: DeniedAlwaysException) {
                openSetCityDialog()
            } catch (denied: DeniedException) {
                openSetCityDialog()
            } catch (e: Exception) {
                showError(e)
                Napier.d("Get location failed: $e")
                openSetCityDialog()
            }
        }
    }

    private fun loadData() {
        // Set before launching, so loading shows from the first frame.
        _isLoading.value = true
        viewModelScope.launch {
            try {
                _policy.value = repository.getPolicy()
            } catch (e: Exception) {
                showError(e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    private fun showError(error: Throwable) {
        viewModelScope.launch {
            // Turns the throwable into a user-facing message through the shared mapper storage,
            // then emits it as an error dialog action.
            val msg = ExceptionMappersStorage.throwableMapper<StringDesc>()
                .invoke(error)
            _actions.send(Action.ShowErrorDialog(msg))
        }
    }
}
