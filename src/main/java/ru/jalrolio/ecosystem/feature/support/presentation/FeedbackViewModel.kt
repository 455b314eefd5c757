/*
 * Backs the feedback form with four validated text fields, a loading flag and a one-shot action
 * stream the view collects to show dialogs. sendFeedback first puts the empty-text error on blank
 * fields, then validates all four and stops if any fails. Otherwise it sets loading, calls the
 * repository in viewModelScope, and on success emits the sent dialog and resets the form. Any
 * exception becomes an error dialog action through ExceptionHandler, and loading is cleared in
 * every outcome.
 */
package ru.jalrolio.ecosystem.feature.support.presentation

import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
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

import ru.jalrolio.ecosystem.feature.support.model.SupportRepository
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class FeedbackViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SupportRepository,
    private val resources: SupportResources

) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * With a buffer, send does not suspend while no collector is active, and receiveAsFlow hands
     * each action to a single collector only, so a dialog is not shown twice.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    /**
     * Name rules are checked in order: not blank, at most 70 characters, then the name pattern;
     * the first rule that fails supplies the error text.
     */
    val nameField =
        FormField(
            initialValue = "",
            validation = fieldValidation {
                notBlank(
                    errorText = resources.emptyName
                )
                maxLength(
                    errorText = resources.maxLength,
                    maxLength = 70
                )
                matchRegex(
                    errorText = resources.wrongSymbols,
                    regex = Patterns.nameRegex
                )
            }
        )

    /**
     * No length cap here; phoneRegex alone limits the format after the blank check.
     */
    val phoneField =
        FormField(
            initialValue = "",
            validation = fieldValidation {
                notBlank(
                    errorText = resources.emptyPhone
                )
                matchRegex(
                    errorText = resources.wrongPhone,
                    regex = Patterns.phoneRegex
                )
            }
        )

    /**
     * Email is capped at 253 characters before the pattern check.
     */
    val emailField =
        FormField(
            initialValue = "",
            validation = fieldValidation {
                notBlank(
                    errorText = resources.emptyEmail
                )
                maxLength(
                    errorText = resources.maxLength,
                    maxLength = 253
                )
                matchRegex(
                    errorText = resources.wrongEmail,
                    regex = Patterns.emailRegex
                )
            }
        )

    /**
     * Message is capped at 500 characters and must match the description pattern.
     */
    val messageField =
        FormField(
            initialValue = "",
            validation = fieldValidation {
                notBlank(
                    errorText = resources.emptyMessageLetter
                )
                maxLength(
                    errorText = resources.maxLength,
                    maxLength = 500
                )
                matchRegex(
                    errorText = resources.wrongSymbols,
                    regex = Patterns.descriptionRegex
                )
            }
        )

    /**
     * Resets both the text and the error on each field, so the form shows no stale messages after
     * a successful send.
     */
    fun clear() {
        nameField.data.value = ""
        nameField.setError(null)
        phoneField.data.value = ""
        phoneField.setError(null)
        emailField.data.value = ""
        emailField.setError(null)
        messageField.data.value = ""
        messageField.setError(null)
    }

    fun sendFeedback() {

        // These results are discarded; they only make sure blank fields show their specific
        // empty-text error, and the validation below decides whether to send.
        checkFieldAfterClear(nameField, resources.emptyName)
        checkFieldAfterClear(phoneField, resources.emptyPhone)
        checkFieldAfterClear(emailField, resources.emptyEmail)
        checkFieldAfterClear(messageField, resources.emptyMessageLetter)

        val fields = listOf(
            nameField,
            phoneField,
            emailField,
            messageField
        )
        // Validates every field one by one, so each invalid field shows its error and not just the
        // first.
        fields.forEach { it.validate() }

        // Returns without a network call if any field still fails; its error is already on screen.
        if (!fields.validate()) {
            return
        }

        // Set before launching so the view sees loading for the whole request; the finally block
        // resets it.
        _isLoading.value = true
        viewModelScope.launch {
            try {
                with(repository) {
                    // Reads the current field values; a phone typed as "+12345" reaches the
                    // repository as "12345".
                    sendFeedback(
                        name = nameField.data.value,
                        // The phone is sent without its first character
                        phone = phoneField.data.value.drop(1),
                        email = emailField.data.value,
                        message = messageField.data.value
                    )
                }
                // The dialog is queued before clear(), so the form is reset only after a send that
                // threw nothing.
                _actions.send(Action.ShowFeedbackSentDialog)
                clear()
            } catch (e: Exception) {
                // Catches any Exception, not only the declared IOException, and maps it to an
                // ErrorState for the dialog.
                val state = exceptionHandler.handle(e)
                _actions.send(Action.ShowErrorDialog(state))
            } finally {
                // Runs after success, failure or cancellation alike, so the loading flag is always
                // reset.
                _isLoading.value = false
            }
        }
    }

    /**
     * Puts the given empty-text error on a blank or whitespace-only field and returns false;
     * otherwise it returns the field's own validation result.
     */
    private fun checkFieldAfterClear(
        field: FormField<String, StringDesc>,
        textError: StringDesc
    ): Boolean =
        if (field.data.value.isBlank()) {
            field.setError(textError)
            false
        } else {
            field.validate()
        }

    /**
     * One-shot UI commands sent through the channel: a confirmation dialog, or an error dialog
     * that carries the mapped state.
     */
    interface Action {
        object ShowFeedbackSentDialog : Action
        data class ShowErrorDialog(val error: ErrorState) : Action
    }
}
