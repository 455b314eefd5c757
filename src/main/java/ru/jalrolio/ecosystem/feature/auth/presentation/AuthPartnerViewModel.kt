/*
 * Drives the partner sign-in screen. Two form fields hold the email and password, and signIn sends
 * them to the repository as a B2B client. Results reach the UI as one-shot actions on a buffered
 * channel. Failures go through the exception handler and become an error-dialog action.
 */
package ru.jalrolio.ecosystem.feature.auth.presentation

import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class AuthPartnerViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: AuthRepository,
) : ViewModel() {

    /**
     * Reading the channel through receiveAsFlow delivers each action once to one collector,
     * instead of replaying it the way LiveData would.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    val emailField = FormField<String, StringDesc>("", { MutableLiveData<StringDesc?>(null) })
    val passwordField = FormField<String, StringDesc>("", { MutableLiveData<StringDesc?>(null) })

    fun routeToRestorePassword() {
        viewModelScope.launch {
            _actions.send(Action.RouteToRestorePassword(link.desc()))
        }
    }

    fun signIn() {
        // A repeated tap while a request is running returns here, so only one signIn coroutine
        // runs at a time. The finally block clears the flag on both success and failure.
        if (_isLoading.value == true) return
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val email = emailField.data.value
                val password = passwordField.data.value
                repository.signIn(email, password, ClientType.B2B)
                _actions.send(Action.RouteToMainScreen)
            } catch (e: Exception) {
                showError(e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    sealed interface Action {
        data class RouteToRestorePassword(val link: StringDesc) : Action
        object RouteToMainScreen : Action
        data class ShowErrorDialog(val error: ErrorState) : Action
    }

    /**
     * Maps the exception through the exception handler and sends the resulting ErrorState as a
     * dialog action from a separate coroutine in viewModelScope.
     */
    private fun showError(exception: Exception) {
        viewModelScope.launch {
            val error = exceptionHandler.handle(exception)
            _actions.send(Action.ShowErrorDialog(error))
        }
    }

    private companion object {
        const val link = "https://vendor.example"
    }
}
