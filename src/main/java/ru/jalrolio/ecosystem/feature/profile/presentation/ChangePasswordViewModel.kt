/*
 * Drives a change-password form made of three validated fields, a loading flag and a one-shot
 * action stream. changePassword validates the fields locally, then calls the repository in
 * viewModelScope while isLoading is true. Success emits ShowSuccessDialog. Known server errors
 * become field errors, and any other failure becomes an ErrorState dialog action. The new-password
 * and repeat rules compare against the other fields' current values, so their results depend on
 * what is typed elsewhere.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.isEqual
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.core.validations.ValidationResult
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class ChangePasswordViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: ProfileRepository,
    private val strings: ProfileStrings,
) : ViewModel() {

    sealed interface Action {
        object ShowSuccessDialog : Action
        data class ShowErrorDialog(val error: ErrorState) : Action
    }

    /**
     * Buffered channel read through receiveAsFlow, so each action reaches one collector once, and
     * send suspends only when the buffer is full.
     */
    private val _action = Channel<Action>(Channel.BUFFERED)
    val action: CFlow<Action> = _action.receiveAsFlow().cFlow()

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading.readOnly()

    val oldPasswordField: FormField<String, StringDesc> = FormField("", fieldValidation {
        notBlank(strings.emptyOldPassword)
        matchRegex(strings.wrongPassword, Patterns.passwordRegex)
    })
    val newPasswordField: FormField<String, StringDesc> = FormField("", fieldValidation {
        notBlank(strings.emptyNewPassword)
        matchRegex(strings.wrongPassword, Patterns.passwordRegex)
        // The old password is read when this rule runs, so the same text in both fields fails
        // here.
        isNotEqual(strings.equalOldPassword, oldPasswordField.value())
    })
    val repeatPasswordField: FormField<String, StringDesc> = FormField("", fieldValidation {
        notBlank(strings.notEqualPassword)
        // Repeat must equal the current new password; a blank repeat shows the same mismatch
        // message.
        isEqual(strings.notEqualPassword, newPasswordField.value())
    })


    fun changePassword() {
        // Ignores calls while a request is in flight, so the repository is never called twice at
        // once.
        if (isLoading.value == true) return

        val fields = listOf(
            oldPasswordField,
            newPasswordField,
            repeatPasswordField,
        )

        // Validating every field first lets each one show its own error before the combined check
        // decides whether to go on.
        fields.forEach { it.validate() }

        if (!fields.validate()) return

        // Set before launching; the finally block clears it after success and after every failure
        // path.
        _isLoading.value = true

        viewModelScope.launch {
            try {
                repository.changePassword(
                    oldPassword = oldPasswordField.data.value,
                    newPassword = newPasswordField.data.value,
                    passwordRepeat = repeatPasswordField.data.value,
                )
                _action.send(Action.ShowSuccessDialog)
            } catch(e: Exception) {
                when {
                    exceptionHandler.isServerExceptionWrongOldPassword(e) ->
                        oldPasswordField.setError(strings.wrongOldPassword)

                    // A generic change failure is mapped to a field. If new and repeat differ, for
                    // example "abc1" and "abc2", the repeat field is marked. Otherwise the new
                    // password is flagged as equal to the old one.
                    exceptionHandler.isServerExceptionChangePasswordFailed(e) -> {
                        if (newPasswordField.value() != repeatPasswordField.value()) repeatPasswordField.setError(strings.notEqualPassword)
                        else newPasswordField.setError(strings.equalOldPassword)
                    }

                    else -> _action.send(Action.ShowErrorDialog(exceptionHandler.handle(e)))
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    // Fails when the validated value equals the reference value.
    private fun <T> ValidationResult<T>.isNotEqual(
        errorText: StringDesc,
        reference: T
    ): ValidationResult<T> {
        return nextValidation {
            if (it != reference) ValidationResult.success(it)
            else ValidationResult.failure(errorText)
        }
    }
}
