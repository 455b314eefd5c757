/*
 * Tests RecoveryPasswordViewModel's email check and its 60-second resend countdown. A fake
 * AuthRepository records every email a link is sent to and keeps the saved request date. Fake
 * AuthStrings return the given time as the resend text, so the countdown can be compared as "1:00"
 * or "0:30". The Robolectric main-looper shadow drives time: idle runs pending work, and idleFor
 * moves the clock forward so the countdown ticks.
 */
package ru.jalrolio.ecosystem.feature.auth

import android.os.Looper
import com.soywiz.klock.DateTime
import dev.icerock.moko.resources.desc.desc
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthStrings
import ru.jalrolio.ecosystem.feature.auth.presentation.RecoveryPasswordViewModel
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.utils.ErrorResources
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecoveryResendTimerTest {
    /**
     * The emails that reached sendRestoreLink, in order.
     */
    private val sent = mutableListOf<String>()
    private val repository = object : AuthRepository {
        override suspend fun signIn(email: String, password: String, clientType: ClientType) = Unit
        override suspend fun signUp(email: String, password: String) = Unit
        override suspend fun createNewPassword(password: String, passwordRepeat: String, token: String) = Unit
        override suspend fun sendRestoreLink(email: String) { sent += email }
        override suspend fun getPolicy() = Policy("", "")
        override fun unauthorizedAccessOn() = Unit
        override fun onboardingShowed() = Unit
        // A var, so the date given to saveSendingRequestDate can be read back later.
        override var sendingRequestDate: DateTime? = null
        override fun saveSendingRequestDate(date: DateTime) { sendingRequestDate = date }
    }
    private val strings = object : AuthStrings {
        override val wrongEmail = "wrongEmail".desc()
        override val emptyEmail = "emptyEmail".desc()
        override val wrongPassword = "".desc()
        override val emptyPassword = "".desc()
        override val maxLength = "".desc()
        override val emptyNewPassword = "".desc()
        override val outDateLinkTitle = "".desc()
        override val outDateLinkSubtitle = "".desc()
        override val notEqualPassword = "".desc()
        // Returns the time unchanged, so resendText is compared with the bare countdown text.
        override fun getResendText(time: String) = time.desc()
    }
    /**
     * Every method of this proxy throws, so any use of ErrorResources fails the test.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorResources::class.java)) { _, _, _ ->
        error("no error expected")
    } as ErrorResources
    private val vm = RecoveryPasswordViewModel(ExceptionHandler(resources) { it.toString().desc() }, repository, strings)
    private val looper = shadowOf(Looper.getMainLooper())

    /**
     * Sets the email, asks for a link and drains the looper so the request and the state changes
     * finish.
     */
    private fun send(email: String) {
        vm.emailField.setValue(email)
        vm.sendRestoreLink()
        looper.idle()
    }

    @Test
    fun resendIsBlockedForSixtySecondsAfterALinkIsSent() {
        send("user@mail")
        // The malformed address gets the wrongEmail error and is not sent.
        assertEquals(strings.wrongEmail, vm.emailField.error.value)
        send("user@mail.ru")
        // A link sent successfully starts the countdown at one minute.
        assertEquals("1:00".desc(), vm.resendText.value)
        // A request made during the countdown does not reach the repository; sent ends with only
        // two entries.
        send("user@mail.ru")
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals("0:30".desc(), vm.resendText.value)
        // Halfway through, the countdown reads 0:30 and resending is still off.
        assertEquals(false, vm.isResendActive.value)
        looper.idleFor(Duration.ofSeconds(31))
        // After 61 seconds in all, the block is over and resending is active again.
        assertEquals(true, vm.isResendActive.value)
        send("user@mail.ru")
        // Only the accepted first send and the one after the countdown reached the repository.
        assertEquals(listOf("user@mail.ru", "user@mail.ru"), sent)
    }
}
