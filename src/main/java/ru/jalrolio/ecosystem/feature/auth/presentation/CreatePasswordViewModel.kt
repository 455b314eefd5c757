/*
 * Drives the screen for setting a new password with a recovery token. Two form fields are
 * validated locally first, and only then does the repository call run in viewModelScope. The view
 * receives results as one-shot Action events through a channel-backed flow. isLoading stays true
 * while the request runs. The repeat field's rule reads the password field, so both are validated
 * together before submitting.
 */
package ru.jalrolio.ecosystem.feature.auth.presentation

import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.isEqual
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class CreatePasswordViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: AuthRepository,
    private val strings: AuthStrings,
    private val token: String,
) : ViewModel() {

    /**
     * A buffered channel lets actions be sent before the view collects them, and receiveAsFlow
     * delivers each action to one collector only once.
     */
    private val _action = Channel<Action>(Channel.BUFFERED)
    val action: CFlow<Action> = _action.receiveAsFlow().cFlow()

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    val passwordField = FormField<String, StringDesc>(
        "",
        fieldValidation {
            notBlank(strings.emptyNewPassword)
            matchRegex(strings.wrongPassword, Patterns.passwordRegex)
        }
    )

    val repeatPasswordField = FormField<String, StringDesc>(
        "",
        fieldValidation {
            // A blank repeat and a mismatched repeat both show notEqualPassword, so "abc1" against
            // "abc2" and "" give the same message.
            notBlank(strings.notEqualPassword)
            isEqual(strings.notEqualPassword,
                passwordField.value()
            )
        }
    )

    sealed interface Action {
        data class ShowErrorDialog(val error: ErrorState) : Action
        data class ShowOutdatedPasswordRecoveryLinkError(
            val title: StringDesc,
            val subtitle: StringDesc,
        ) : Action
        object RouteToAuth : Action
    }
    
    fun routeToAuth() {
        viewModelScope.launch {
            _action.send(Action.RouteToAuth)
        }
    }
    
    /**
     * Returns before any request when either field fails, leaving their errors on screen.
     */
    fun createNewPassword() {
        val fields = listOf(passwordField, repeatPasswordField)
        fields.forEach { it.validate() }
        val isValid = fields.validate()
        if (!isValid) return

        // Raised before the launch and cleared only in finally, so it covers the whole request
        // whether it succeeds or throws.
        _isLoading.value = true
        viewModelScope.launch {
            try {
                repository.createNewPassword(
                    password = passwordField.data.value,
                    passwordRepeat = repeatPasswordField.data.value,
                    token = token,
                )
                _action.send(Action.RouteToAuth)
            } catch (exception: Exception) {
                // The checks run in order: an expired recovery link gets its own dialog, a restore
                // failure shows as a mismatch on the repeat field, and anything else falls through
                // to the generic error dialog.
                if (exceptionHandler.isOutdatedPasswordRecoveryLinkException(exception)) {
                    _action.send(
                        Action.ShowOutdatedPasswordRecoveryLinkError(
                            title = strings.outDateLinkTitle,
                            subtitle = strings.outDateLinkSubtitle,
                        )
                    )
                } else if (exceptionHandler.isServerExceptionRestorePasswordFailed(exception)) {
                    repeatPasswordField.setError(strings.notEqualPassword)
                } else {
                    showError(exception)
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Maps the exception to an ErrorState through exceptionHandler and emits it as
     * ShowErrorDialog.
     */
    private fun showError(exception: Exception) {
        viewModelScope.launch {
            val errorState = exceptionHandler.handle(exception)
            _action.send(Action.ShowErrorDialog(errorState))
        }
    }
}
