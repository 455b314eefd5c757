/*
 * Drives a service request form made of eight validated text fields, together with a menu loaded
 * once from the repository and the user's auth status. sendMessageByMail validates every field.
 * Only when all of them pass does it join their values into one text, emit that text as a
 * SendMessageByMail action through a buffered channel for the view to carry out, and then empty
 * the form. All error messages come from the injected ProfileStrings. Declaration order matters,
 * because the fields list and the init block rely on properties declared above them.
 */
package ru.jalrolio.ecosystem.feature.profile.presentation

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
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.profile.model.ProfileRepository
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.utils.Patterns

class WindowServiceViewModel(
        private val repository: ProfileRepository,
        private val resources: ProfileStrings
) : ViewModel() {

    /**
     * One-shot commands for the view; the view, not this model, performs the mail sending with the
     * supplied text.
     */
    sealed interface Action {
        data class SendMessageByMail(val messageText: String) : Action
    }

    private val _menu = MutableLiveData<Menu?>(null)
    val menu: LiveData<Menu?> = _menu.readOnly()

    /**
     * A buffered channel, so send rarely suspends; receiveAsFlow hands each action to a single
     * collector once, so an action is not replayed when the view subscribes again.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _isLoading = MutableLiveData(false)
    private val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Collects the repository flow in viewModelScope; until it emits, observers see
     * NOT_AUTHORIZED.
     */
    val authStatus = repository.userAuthStatus.asLiveData(viewModelScope, UserAuthStatus.NOT_AUTHORIZED)


    // Name
    val nameField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                maxLength(resources.maxLength, 70)
                matchRegex(resources.wrongSymbols, Patterns.nameRegex)
            }
    )

    // Phone number
    val phoneField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                matchRegex(resources.wrongPhone, Patterns.messagePhoneRegex)
            }
    )

    // City
    val selectedCityField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                maxLength(resources.maxLength, 20)
                matchRegex(resources.wrongSymbols, Patterns.cityRegex)
            }
    )

    // Company name
    val companyNameField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                maxLength(resources.maxLength, 50)
                matchRegex(resources.wrongSymbols, Patterns.companyNameRegex)
            }
    )

    // ContractNumber
    val contractNumberField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                maxLength(resources.maxLength, 70)
                matchRegex(resources.wrongSymbols, Patterns.contractNumberRegex)
            }
    )
    // CompanyAddress

    val companyAddressField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                maxLength(resources.maxLength, 70)
                matchRegex(resources.wrongSymbols, Patterns.companyAddressRegex)
            }
    )

    // Dates
    val contractDateField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                matchRegex(resources.wrongSymbols, Patterns.contractDateRegex)
            }
    )

    // Message
    val messageField: FormField<String, StringDesc> = FormField(
            "",
            fieldValidation {
                notBlank(resources.emptyField)
                maxLength(resources.maxLength, 500)
                matchRegex(resources.wrongSymbols, Patterns.descriptionRegex)
            }
    )

    /**
     * Must stay below the field declarations, because if it were listed earlier it would capture
     * fields that are still uninitialized (null). This order does not decide the message layout,
     * which sendMessageByMail builds on its own.
     */
    private val fields = listOf(
            nameField,
            phoneField,
            selectedCityField,
            companyNameField,
            contractNumberField,
            companyAddressField,
            contractDateField,
            messageField
    )


    /**
     * Runs after _menu is initialized; if this block were moved above that property, fetchMenu
     * would write to a null reference.
     */
    init {
        fetchMenu()
    }

    fun isLoading() = isLoading

    fun sendMessageByMail() {
        // map is eager, so validate runs on every field and each invalid field shows its own
        // error; all over the results then requires every field to pass.
        val isValid = fields.map {
            it.validate()
        }.all { it }
        if (!isValid) {
            return
        }
        viewModelScope.launch {
            // The values are joined in a fixed order and each one is followed by a line break, so
            // the eight fields give eight lines, for example the name "Ann" on the first line and
            // the message "Hi" on the last.
            val fullMessage = "${nameField.value()}\n" +
                    phoneField.value() + "\n" +
                    selectedCityField.value() + "\n" +
                    companyNameField.value() + "\n" +
                    contractNumberField.value() + "\n" +
                    companyAddressField.value() + "\n" +
                    contractDateField.value() + "\n" +
                    messageField.value() + "\n"
            _actions.send(Action.SendMessageByMail(messageText = fullMessage))
            // Runs only after send returns, so the text is already captured and queued before the
            // fields are emptied.
            clearFields()
        }
    }

    private fun clearFields() {
        fields.forEach {
            it.data.value = ""
            // Clears the errors so that the emptied fields do not at once show the emptyField
            // message.
            it.resetValidation()
        }
    }

    private fun fetchMenu() {
        // A synchronous call, so the menu is set before the constructor returns.
        _menu.value = repository.getMenuForWindowService()
    }
}
