/*
 * Drives a password-recovery screen: it validates an email field, asks the repository to send a
 * restore link, and then runs a one-minute countdown that blocks resending. The countdown value in
 * _timer feeds both the formatted resend label and isResendActive, and loading also disables
 * resending. The last send time is kept in the repository, so init can resume a countdown that is
 * already partly elapsed. Failures pass through the exception handler and reach the view as
 * one-off actions.
 */
package ru.jalrolio.ecosystem.feature.auth.presentation

import com.soywiz.klock.DateTime
import com.soywiz.klock.seconds
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.mediatorOf
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

class RecoveryPasswordViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: AuthRepository,
    private val strings: AuthStrings
) : ViewModel() {

    sealed interface Action {
        data class ShowErrorDialog(val error: ErrorState) : Action
    }

    private companion object {
        const val DEFAULT_RESEND_DELAY = 60
        const val SECONDS_IN_MINUTE = 60
        const val SECONDS_IN_SECOND = 1
        const val SECOND = 1000L
        const val TEN_INT = 10
    }

    /**
     * Actions sent before the view collects wait in the buffer, and receiveAsFlow hands each
     * action to a single collector.
     */
    private val _action: Channel<Action> = Channel(Channel.BUFFERED)
    val action = _action.receiveAsFlow().cFlow()

    private val _isLoading = MutableLiveData(false)
    val isLoading = _isLoading.readOnly()

    private val _timer = MutableLiveData<Int?>(null)
    /**
     * Null means no countdown has run yet, so the label shows the full delay as "1:00".
     */
    val resendText: LiveData<StringDesc> = _timer.map { getResendText(it) }
    /**
     * Resend is allowed once the countdown reaches 0, or when no countdown has run yet, provided
     * no request is in flight.
     */
    val isResendActive = mediatorOf(_timer, _isLoading) { timerValue, isLoading ->
        (timerValue == 0 || timerValue == null) && !isLoading
    }

    val emailField: FormField<String, StringDesc> = FormField(
        "",
        fieldValidation {
            notBlank(errorText = strings.emptyEmail)
            matchRegex(strings.wrongEmail, Patterns.emailRegex)
        }
    )

    init {
        checkTimer()
    }

    fun sendRestoreLink() {
        // This guard skips the request while one is loading, while a countdown is running, or when
        // the email is invalid.
        if (isResendActive.value == true && emailField.validate()) {
            _isLoading.value = true
            viewModelScope.launch {
                try {
                    repository.sendRestoreLink(emailField.data.value)
                    // The countdown starts only after the send succeeds, so a failed request
                    // leaves resend available.
                    startTimer()
                } catch (exception: Exception) {
                    showError(exception)
                } finally {
                    _isLoading.value = false
                }
            }
        }
    }

    private fun showError(exception: Exception) {
        viewModelScope.launch {
            val errorState = exceptionHandler.handle(exception)
            _action.send(Action.ShowErrorDialog(errorState))
        }
    }

    private fun getResendText(seconds: Int?): StringDesc {
        val secondsValue = seconds ?: DEFAULT_RESEND_DELAY
        val minutes = secondsValue / SECONDS_IN_MINUTE
        val seconds = secondsValue % SECONDS_IN_MINUTE
        // Seconds are always shown with two digits
        val recoveryDelay = "$minutes:${seconds / TEN_INT}${seconds % TEN_INT}"

        return strings.getResendText(recoveryDelay)
    }

    private fun checkTimer() {
        val lastRequestTime = repository.sendingRequestDate
        if (lastRequestTime != null) {
            // If the last request was 20 seconds ago, delta is 40 and the countdown resumes at 40.
            // Once a full minute has passed, _timer stays null and resend stays enabled.
            val delta = DEFAULT_RESEND_DELAY - (DateTime.now() - lastRequestTime).seconds.toInt()
            if (delta > 0) {
                startTimer(delta)
            }
        }
    }

    private fun startTimer(timerValue: Int = DEFAULT_RESEND_DELAY) {
        // With no stored date, the epoch default makes the gap exceed the delay, so the current
        // time is saved. A resumed countdown keeps its original send time because the stored date
        // is still under a minute old.
        val lastRequestTime = repository.sendingRequestDate ?: DateTime(0.0)
        val currentTime = DateTime.now()
        if (currentTime - lastRequestTime > DEFAULT_RESEND_DELAY.seconds) {
            repository.saveSendingRequestDate(currentTime)
        }

        viewModelScope.launch {
            var timer = timerValue
            // The loop emits every value from timerValue down to 0, one per second, and reaching 0
            // re-enables resend.
            while (timer >= 0) {
                _timer.value = timer
                delay(SECOND * SECONDS_IN_SECOND)
                timer -= 1
            }
        }
    }
}
