/*
 * Deletes a B2B account after the user re-enters an email and password. Both fields are checked
 * together before deleteB2BAccount calls the repository in viewModelScope. The _isLoading flag
 * blocks a second request while one runs. Results reach the screen as one-shot Action values
 * through a buffered channel, not as stored state, and clear resets the form.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class ConfirmAccountViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: ProfileRepository,
    private val strings: ProfileStrings
) : ViewModel() {

    sealed interface Action {

        object ConfirmAccountSuccessful : Action

        data class ShowErrorDialog(val error: ErrorState) : Action
    }

    /**
     * The buffer keeps actions sent before the screen starts collecting, and receiveAsFlow
     * delivers each action to one collector only, so every action is consumed once.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading.readOnly()

    val emailField = FormField(
        initialValue = "",
        validation = fieldValidation {
            notBlank(strings.emptyEmail)
            maxLength(strings.maxLength, 253)
            matchRegex(strings.wrongEmail, Patterns.emailRegex)
        }
    )

    val passwordField = FormField(
        initialValue = "",
        validation = fieldValidation {
            notBlank(strings.emptyPassword)
            matchRegex(strings.wrongPassword, Patterns.passwordRegex)
        }
    )

    fun deleteB2BAccount() {
        // Ignores further calls while a deletion request is still in flight.
        if (_isLoading.value == true) return

        val validationGroup = listOf(emailField, passwordField)
        // Each field is validated on its own, so every field gets its error state before the group
        // check decides whether to go on.
        validationGroup.forEach { it.validate() }

        if (!validationGroup.validate()) return
        _isLoading.value = true

        viewModelScope.launch {
            try {
                repository.deleteB2BAccount(emailField.value(), passwordField.value())
                // Waits DELAY, 300 ms, after the repository call returns and before success is
                // reported.
                delay(DELAY)
                sendAction(Action.ConfirmAccountSuccessful)
            } catch (exception: Exception) {
                showError(exception)
            } finally {
                // Runs on success and failure alike, so the form becomes usable again either way.
                _isLoading.value = false
            }
        }
    }

    fun clear() {
        // Sets both fields to empty and drops their validation errors.
        listOf(emailField, passwordField).forEach { field ->
            field.data.value = ""
            field.resetValidation()
        }
    }

    private fun sendAction(action: Action) {
        viewModelScope.launch { _actions.send(action) }
    }

    /**
     * Turns the exception into an ErrorState in a separate coroutine and emits it as a dialog
     * action.
     */
    private fun showError(exception: Exception) {
        viewModelScope.launch {
            val state = exceptionHandler.handle(exception = exception)
            _actions.send(Action.ShowErrorDialog(state))
        }
    }

    private companion object {
        const val DELAY = 300L
    }
}
