/*
 * Backs an authentication screen: it holds email, password and repeat-password form fields, loads
 * a policy, and runs sign-in, sign-up and skip-auth requests through the repository. Results go
 * out two ways: state lives in LiveData (loading flag, policy), while one-off navigation and error
 * events go through a buffered channel exposed as a flow. A single loading flag is shared by
 * sign-in, sign-up and policy loading, so only one of them runs at a time. Every failure is turned
 * into an ErrorState by the exception handler and sent as an error-dialog action.
 */
package ru.jalrolio.ecosystem.feature.auth.presentation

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
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class AuthViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: AuthRepository,
    private val strings: AuthStrings
) : ViewModel() {

    /**
     * Buffered, so sending does not suspend until the buffer fills, and receiveAsFlow hands each
     * action to exactly one collector rather than replaying it.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    /**
     * Shared busy flag: signIn, signUp and loadPolicy return at once while it is true, so a
     * refresh during sign-in is simply dropped.
     */
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Stays null until the first successful getPolicy call.
     */
    private val _policy = MutableLiveData<Policy?>(null)
    val policy = _policy.readOnly()

    /**
     * Rules run in the listed order; 253 is the length limit, and checkFieldsAfterClear repeats
     * it.
     */
    val emailField: FormField<String, StringDesc> = FormField("", fieldValidation {
        notBlank(strings.emptyEmail)
        maxLength(strings.maxLength, 253)
        matchRegex(strings.wrongEmail, Patterns.emailRegex)
    })

    val passwordField: FormField<String, StringDesc> = FormField("", fieldValidation {
        notBlank(strings.emptyPassword)
        matchRegex(strings.wrongPassword, Patterns.passwordRegex)
    })

    /**
     * Besides the password rules, it must match the value of passwordField.
     */
    val repeatPasswordField: FormField<String, StringDesc> = FormField("", fieldValidation {
        notBlank(strings.emptyPassword)
        matchRegex(strings.wrongPassword, Patterns.passwordRegex)
        equals(strings.notEqualPassword, passwordField.value())
    })

    /**
     * The policy is requested as soon as the view model is created.
     */
    init {
        loadPolicy()
    }

    fun refresh() {
        loadPolicy()
    }

    fun routeToPartnerAuth() {
        viewModelScope.launch { _actions.send(Action.RouteToPartnerAuth) }
    }

    fun routeToRestorePassword() {
        viewModelScope.launch { _actions.send(Action.RouteToRestorePassword) }
    }

    /**
     * The action is sent only after unauthorizedAccessOn returns, so navigation follows the
     * repository change.
     */
    fun routeToMainScreenWithoutAuth() {
        viewModelScope.launch {
            repository.unauthorizedAccessOn()
            _actions.send(Action.RouteToMainScreenWithoutAuth)
        }
    }

    /**
     * The finally block clears the busy flag on success and on failure alike.
     */
    fun signIn() {
        if (_isLoading.value) return
        _isLoading.value = true
        viewModelScope.launch {
            try {
                repository.signIn(emailField.data.value, passwordField.data.value, ClientType.B2C)
                _actions.send(Action.RouteToMainScreen)
            } catch (e: Exception) {
                showError(e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Sets errors by hand, then runs each field's own validation, and starts the request only if
     * the list as a whole validates.
     */
    fun signUp() {
        if (_isLoading.value) return

        checkFieldsAfterClear()

        val fields = listOf(emailField, passwordField, repeatPasswordField)
        for (field in fields) field.validate()

        if (!fields.validate()) return

        _isLoading.value = true
        viewModelScope.launch {
            try {
                repository.signUp(emailField.data.value, passwordField.data.value)
                _actions.send(Action.RouteToMainScreen)
            } catch (e: Exception) {
                showError(e)
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * The repeat field is rechecked only when it is non-empty, so changing the password does not
     * flag an untouched confirmation field.
     */
    fun setPassword(password: String) {
        passwordField.setValue(password)
        if (repeatPasswordField.value().isNotEmpty()) {
            if (!repeatPasswordField.data.value.equals(passwordField.value())) repeatPasswordField.setError(strings.notEqualPassword)
            else repeatPasswordField.setError(null)
        }
    }

    /**
     * Resets both values and errors, leaving no stale messages behind.
     */
    fun clearFields() {
        listOf(emailField, passwordField, repeatPasswordField).forEach {
            it.setValue(""); it.setError(null)
        }
    }

    /**
     * Runs in its own coroutine, so the caller's finally block resets the loading flag without
     * waiting for the handler.
     */
    private fun showError(exception: Exception) {
        viewModelScope.launch {
            val state = exceptionHandler.handle(exception)
            _actions.send(Action.ShowErrorDialog(state))
        }
    }

    /**
     * When several checks fail for one field, the later setError replaces the earlier one; for
     * example, a blank email that also fails the regex ends up showing wrongEmail.
     */
    private fun checkFieldsAfterClear() {
        if (emailField.data.value.isBlank())
            emailField.setError(strings.emptyEmail)
        if (emailField.data.value.length > 253)
            emailField.setError(strings.maxLength)
        if (!Patterns.emailRegex.matches(emailField.data.value))
            emailField.setError(strings.wrongEmail)
        if (passwordField.data.value.isBlank())
            passwordField.setError(strings.emptyPassword)
        if (!Patterns.passwordRegex.matches(passwordField.data.value))
            passwordField.setError(strings.wrongPassword)
        if (!repeatPasswordField.data.value.equals(passwordField.value()))
            repeatPasswordField.setError(strings.notEqualPassword)
    }

    /**
     * Errors here go through showError like those from sign-in, and the busy flag is cleared
     * either way.
     */
    private fun loadPolicy() {
        if (_isLoading.value) return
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
     * Events consumed by the screen: four navigation targets and an error dialog that carries the
     * handled state.
     */
    sealed interface Action {
        object RouteToMainScreen : Action
        object RouteToMainScreenWithoutAuth : Action
        object RouteToPartnerAuth : Action
        object RouteToRestorePassword : Action
        data class ShowErrorDialog(val error: ErrorState) : Action
    }

}
