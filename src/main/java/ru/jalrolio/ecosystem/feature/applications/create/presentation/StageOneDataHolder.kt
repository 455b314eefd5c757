/*
 * Holds the state and input handling for the first stage of creating an application. Contact
 * fields start from the repository's user data, while a connection type, a policy and a city list
 * are kept in LiveData. The policy and city list are loaded on the given scope. Clicks are turned
 * into Action values sent over the shared channel for the view model to handle. Phone and email
 * validation depend on the current connection type. Moving on needs all four fields to pass and
 * the city to match a loaded city name, after which updateStage receives TWO.
 */
package ru.jalrolio.ecosystem.feature.applications.create.presentation

import dev.icerock.moko.errors.mappers.ExceptionMappersStorage
import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.resources.desc.StringDesc

import io.github.aakira.napier.Napier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.feature.applications.create.model.ConnectionType
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationRepository
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel.Action
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel.Action.GetActualCityName
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel.Action.OpenSystemSettings
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel.Action.RouteBack
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel.Action.ShowConnectionTypeDialog
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel.Action.ShowErrorDialog
import ru.jalrolio.ecosystem.feature.applications.create.presentation.CreateApplicationViewModel.Action.ShowLocationPermissionAlwaysDenied
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.utils.Patterns

class StageOneDataHolder(
    private val repository: CreateApplicationRepository,
    private val strings: CreateApplicationStrings,
    private val viewModelScope: CoroutineScope,
    private val actions: Channel<Action>,
    private val updateStage: (CreateApplicationStage) -> Unit,
    private val permissionsController: PermissionsController,
) {
    /**
     * Starts as null, which the phone and email validations treat like BOTH. After any selection
     * it is never null again, because onConnectionTypeSelected maps null to BOTH.
     */
    private val _connectionType = MutableLiveData<ConnectionType?>(null)
    val connectionType: LiveData<ConnectionType?> = _connectionType

    private val _cityList = MutableLiveData<List<Locality>>(emptyList())
    val cityList: LiveData<List<Locality>> = _cityList

    /**
     * Read once at construction. When it is null, every field below starts as an empty string.
     */
    private val userData = repository.getUserData()

    // Phone may stay empty only when email is the chosen connection type
    val phoneField: FormField<String, StringDesc> = FormField(userData?.phone.orEmpty(), fieldValidation {
        // The connection type is read each time validation runs. Changing it does not revalidate
        // the fields; it only affects the next validate call, such as the one in
        // onStageOneNextClick.
        if (connectionType.value == ConnectionType.PHONE || connectionType.value == ConnectionType.BOTH
            || connectionType.value == null
        ) notBlank(strings.emptyPhone)
        this.matchRegex(strings.wrongPhone, Patterns.phoneRegex)
    })
    val emailField: FormField<String, StringDesc> = FormField(userData?.email.orEmpty(), fieldValidation {
        if (connectionType.value == ConnectionType.EMAIL || connectionType.value == ConnectionType.BOTH
            || connectionType.value == null
        ) this.notBlank(strings.emptyEmail)
        maxLength(strings.maxLength, 253)
        matchRegex(strings.wrongEmail, Patterns.emailRegex)
    })
    val nameField: FormField<String, StringDesc> =
        FormField(userData?.name.orEmpty(), fieldValidation {
            this.notBlank(strings.emptyName)
            maxLength(strings.maxLength, 70)
            matchRegex(strings.wrongSymbols, Patterns.nameRegex)
        })

    val cityField: FormField<String, StringDesc> =
        FormField(userData?.location.orEmpty(), fieldValidation {
            notBlank(strings.emptyCity)
            maxLength(strings.maxLength, 50)
            this.matchRegex(strings.wrongSymbols, Patterns.cityRegex)
        })

    private val _policy: MutableLiveData<Policy?> = MutableLiveData(null)
    val policy: LiveData<Policy?> = _policy
    val policyCheck = MutableLiveData(false)

    /**
     * Both loads run concurrently in their own coroutines. Until they finish, policy stays null
     * and cityList stays empty.
     */
    init {
        loadPolicy()
        loadCityList()
    }

    /**
     * providePermission suspends until the permission is granted or throws. GetActualCityName is
     * sent only on success, and setCity is the entry for putting a city name into cityField.
     */
    fun onUpdateLocationClick() {
        viewModelScope.launch {
            try {
                permissionsController.providePermission(Permission.LOCATION)
                actions.send(GetActualCityName)
            } catch (deniedAlways: DeniedAlwaysException) {
                actions.send(ShowLocationPermissionAlwaysDenied)
            } catch (denied: DeniedException) {
                actions.send(ShowLocationPermissionAlwaysDenied)
            } catch (getLocationException: Exception) {
                // Any other failure is mapped to a StringDesc through the registered exception
                // mappers and shown in an error dialog.
                val errorMessage =
                    ExceptionMappersStorage.throwableMapper<StringDesc>()(getLocationException)
                actions.send(ShowErrorDialog(errorMessage))
                Napier.d("Get location failed: $getLocationException")
            }
        }
    }

    fun setCity(city: String) {
        cityField.setValue(city)
    }

    fun openSystemSettings() = viewModelScope.launch {
        actions.send(OpenSystemSettings)
    }

    fun onConnectionTypeClick() {
        viewModelScope.launch {
            // The dialog preselects the current type, or BOTH when nothing has been chosen yet.
            val selectedConnectionType = _connectionType.value
            actions.send(ShowConnectionTypeDialog(selectedConnectionType ?: ConnectionType.BOTH))
        }
    }

    fun onConnectionTypeSelected(selectedConnectionType: ConnectionType?) {
        _connectionType.value = selectedConnectionType ?: ConnectionType.BOTH
    }

    fun onStageOneBackClick() {
        viewModelScope.launch {
            actions.send(RouteBack)
        }
    }

    fun onStageOneNextClick() {
        val fields = listOf(nameField, phoneField, emailField, cityField)
        // Each field is validated on its own so that every failing field shows its error. The
        // combined result decides whether to continue.
        fields.forEach { it.validate() }

        if (!fields.validate()) return

        // The city must equal a loaded name exactly, with the same case and spacing. If the list
        // failed to load or is still empty, names is empty, so any city gets cityNotOnList and the
        // stage does not advance.
        val names = cityList.value.map { it.name }

        if (!names.contains(cityField.value())) {
            cityField.setError(strings.cityNotOnList)
            return
        }

        updateStage(CreateApplicationStage.TWO)
    }

    /**
     * Validation is reset after clearing so that the empty value does not immediately show the
     * emptyCity error until the next validate.
     */
    fun clearCityField() = cityField.setValue("").also { cityField.resetValidation() }

    private fun loadPolicy() {
        viewModelScope.launch {
            try {
                val policy = repository.getPolicy()
                _policy.value = policy
            } catch (e: Exception) {
                Napier.d("loadPolicy failed: $e")
            }
        }
    }

    private fun loadCityList() {
        viewModelScope.launch {
            try {
                val cities = repository.getCityList()
                    .toMutableList().apply {
                        // The repository's order is reversed before publishing. For example,
                        // cities A, B, C are shown as C, B, A.
                        reverse()
                    }
                _cityList.value = cities
            } catch (e: Exception) {
                Napier.d("Get city list failed: $e")
            }
        }
    }
}
