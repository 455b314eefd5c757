/*
 * Drives a screen that lists dealer offices for one city. On creation it loads a menu and the city
 * list, then picks the city from the saved profile, the device location or a dialog, and fetches
 * dealers for it. Screen state reaches the view through read-only LiveData. One-off events go
 * through a buffered channel exposed as a flow. getDealersByCity reads cityField when it runs, so
 * each path sets the field before fetching, and isLoading keeps fetches from overlapping.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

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
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.permissions.DeniedAlwaysException
import dev.icerock.moko.permissions.DeniedException
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.resources.desc.StringDesc
import io.github.aakira.napier.Napier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.profile.model.DealersRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.profile.DealerOffice
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns
import dev.icerock.moko.mvvm.viewmodel.ViewModel

class DealersViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: DealersRepository,
    val permissionsController: PermissionsController,
    private val strings: ProfileStrings,
) : ViewModel() {

    /**
     * One-shot events; receiveAsFlow hands each one to a single collector, so an event is consumed
     * once rather than replayed to later collectors.
     */
    sealed interface Action {
        data object RequestLocation : Action
        data class ShowErrorDialog(val message: StringDesc) : Action
    }

    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _menu = MutableLiveData<Menu?>(null)
    val menu = _menu.readOnly()
    /**
     * Reads NOT_AUTHORIZED until the repository flow first emits.
     */
    val authStatus = repository.getUserAuthStatus().asLiveData(viewModelScope, UserAuthStatus.NOT_AUTHORIZED)

    private val _cityList = MutableLiveData<List<Locality>>(emptyList())
    val cityList = _cityList.readOnly()

    private val _dealers = MutableLiveData<Map<String, List<DealerOffice>>>(emptyMap())
    val dealers = _dealers.readOnly()

    private val _isShowSetCityDialog = MutableLiveData(false)
    val isShowSetCityDialog = _isShowSetCityDialog as LiveData<Boolean>

    private val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading as LiveData<Boolean>

    /**
     * The first failing rule's message comes from strings: the value must not be blank, must be at
     * most 50 characters and must match Patterns.cityRegex.
     */
    val cityField = FormField("", fieldValidation {
        notBlank(strings.emptyCity)
        maxLength(strings.maxLength, 50)
        matchRegex(strings.wrongSymbols, Patterns.cityRegex)
    })

    init {
        fetchMenu()
        // setUserCity runs once the city list has loaded (or failed), since it looks the saved city up there.
        getCityList()
    }

    /**
     * An empty field means no city is chosen yet, so device location is tried first; otherwise the
     * user edits the current city in the dialog.
     */
    fun setLocationOrOpenCityDialog() {
        if (cityField.value().isEmpty()) getLocation() else openSetCityDialog()
    }

    fun onChangeCityClick() {
        // On failed validation the dialog stays open so the field's error stays visible.
        if (!cityField.validate()) return
        closeSetCityDialog()
        getDealersByCity()
    }

    /**
     * Matching ignores case, and the field takes the list's spelling: a location of "ABC" matches
     * an entry named "Abc" and the field becomes "Abc". A null or unmatched location clears the
     * field and asks the user instead.
     */
    fun checkLocation(location: String?) {
        viewModelScope.launch {
            val isValid =
                cityList.value.firstOrNull { it.name.lowercase() == location?.lowercase() }
            if (isValid != null && location != null) {
                cityField.setValue(isValid.name)
                getDealersByCity()
            } else {
                clearCityField()
                openSetCityDialog()
            }
        }
    }

    fun openSetCityDialog() {
        _isShowSetCityDialog.value = true
    }

    fun closeSetCityDialog() {
        _isShowSetCityDialog.value = false
    }

    private fun getDealersByCity() {
        // A call made while a fetch runs is dropped, not queued.
        if (isLoading.value) return
        _isLoading.value = true
        viewModelScope.launch {
            try {
                _dealers.value = repository.getDealersByCity(cityField.value())
            } catch (e: Exception) {
                val description = exceptionHandler.handle(e).description
                _actions.send(Action.ShowErrorDialog(description))
                Napier.d("getDealersByCity failed: $e")
            } finally {
                // Reset in finally so a failed request does not block later fetches.
                _isLoading.value = false
            }
        }
    }

    private fun setUserCity() {
        viewModelScope.launch {
            try {
                val userData = repository.getUserData()
                // A missing profile or location becomes an empty string, so the lookup below still
                // runs without a null check.
                val validateCity = userData?.location ?: ""
                // Unlike checkLocation, this match is exact and case-sensitive; with no match the
                // choice falls back to location or the dialog.
                val cityAsValue = _cityList.value.firstOrNull { it.name == validateCity }
                if (cityAsValue != null) {
                    cityField.setValue(validateCity)
                    getDealersByCity()
                } else setLocationOrOpenCityDialog()
            } catch (e: Exception) {
                val description = exceptionHandler.handle(e).description
                _actions.send(Action.ShowErrorDialog(description))
                Napier.d("setUserCity failed: $e")
            }
        }
    }

    private fun clearCityField() {
        cityField.setValue("")
        // Clears the error state so the dialog opens without a stale message for the emptied
        // field.
        cityField.resetValidation()
    }

    private fun fetchMenu() {
        _menu.value = repository.getMenuForDealers()
    }

    /**
     * With permission granted, the view is asked for a location, which it can pass to
     * checkLocation. A denial, whether once or permanent, falls back to the manual dialog. Any
     * other failure shows an error and also opens the dialog.
     */
    private fun getLocation() {
        viewModelScope.launch {
            try {
                permissionsController.providePermission(Permission.LOCATION)
                _actions.send(Action.RequestLocation)
            } catch (e: DeniedAlwaysException) {
                openSetCityDialog()
            } catch (e: DeniedException) {
                openSetCityDialog()
            } catch (e: Exception) {
                showError(e)
                Napier.d("Get location failed: $e")
                openSetCityDialog()
            }
        }
    }

    private fun getCityList() {
        viewModelScope.launch {
            try {
                val cities = repository.getCityList().toMutableList()

                // Shows cities in the reverse of the repository's order, so [A, B, C] becomes [C,
                // B, A].
                cities.reverse()
                _cityList.value = cities
            } catch (e: Exception) {
                showError(e)
                Napier.d("Get city list failed: $e")
            }
            setUserCity()
        }
    }

    /**
     * Maps errors through the global ExceptionMappersStorage rather than exceptionHandler. It
     * launches its own coroutine so non-suspending callers can use it.
     */
    private fun showError(error: Throwable) {
        viewModelScope.launch {
            val description = ExceptionMappersStorage.throwableMapper<StringDesc>()(error)
            _actions.send(Action.ShowErrorDialog(description))
        }
    }
}
