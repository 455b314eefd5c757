/*
 * Tests AuthViewModel's sign-up validation. Each attempt fills the email, password and repeat
 * fields, calls signUp, drains the main looper and returns the three fields' errors in that order.
 * A fake AuthRepository records each sign-up that gets through validation. Each AuthStrings entry
 * holds its own name, so a wrong error is easy to spot in a failing assertion. ErrorResources is a
 * dynamic proxy that throws on any call, so any use of it fails the test.
 */
package ru.jalrolio.ecosystem.feature.auth

import com.soywiz.klock.DateTime
import dev.icerock.moko.resources.desc.desc
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthStrings
import ru.jalrolio.ecosystem.feature.auth.presentation.AuthViewModel
import ru.jalrolio.ecosystem.library.entities.ClientType
import ru.jalrolio.ecosystem.library.entities.common.Policy
import ru.jalrolio.ecosystem.library.utils.ErrorResources
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SignUpValidationTest {
    /**
     * Email and password pairs that reached the repository, in order.
     */
    private val signUps = mutableListOf<Pair<String, String>>()
    private val repository = object : AuthRepository {
        override suspend fun signIn(email: String, password: String, clientType: ClientType) = Unit
        override suspend fun signUp(email: String, password: String) { signUps += email to password }
        override suspend fun createNewPassword(password: String, passwordRepeat: String, token: String) = Unit
        override suspend fun sendRestoreLink(email: String) = Unit
        // Returns a Policy so that the policy load started in the view model's init succeeds.
        override suspend fun getPolicy() = Policy("https://p.example", "https://a.example")
        override fun unauthorizedAccessOn() = Unit
        override fun onboardingShowed() = Unit
        override val sendingRequestDate: DateTime? = null
        override fun saveSendingRequestDate(date: DateTime) = Unit
    }
    private val strings = object : AuthStrings {
        override val wrongEmail = "wrongEmail".desc()
        override val emptyEmail = "emptyEmail".desc()
        override val wrongPassword = "wrongPassword".desc()
        override val emptyPassword = "emptyPassword".desc()
        override val maxLength = "maxLength".desc()
        override val emptyNewPassword = "emptyNewPassword".desc()
        override val outDateLinkTitle = "title".desc()
        override val outDateLinkSubtitle = "subtitle".desc()
        override val notEqualPassword = "notEqual".desc()
        override fun getResendText(time: String) = time.desc()
    }
    /**
     * Every method of this proxy throws, so any use of ErrorResources fails the test.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorResources::class.java)) { _, _, _ ->
        error("no error expected")
    } as ErrorResources
    private val vm = AuthViewModel(ExceptionHandler(resources) { it.toString().desc() }, repository, strings)

    private fun signUp(email: String, password: String, repeat: String): List<Any?> {
        shadowOf(Looper.getMainLooper()).idle() // the policy load in init blocks sign-up until it ends
        vm.emailField.setValue(email)
        // The password goes through setPassword rather than the field's setValue.
        vm.setPassword(password)
        vm.repeatPasswordField.setValue(repeat)
        vm.signUp()
        // Drains the looper so the validation and any repository call finish before the errors are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return listOf(vm.emailField, vm.passwordField, vm.repeatPasswordField).map { it.error.value }
    }

    @Test
    fun signUpChecksEmailPasswordAndRepeatBeforeSending() {
        // With all fields empty, the repeat field also gets emptyPassword, not emptyNewPassword.
        assertEquals(listOf(strings.emptyEmail, strings.emptyPassword, strings.emptyPassword), signUp("", "", ""))
        // Each field fails its own check: the address is malformed, "short" fails the password
        // rule and the repeat differs.
        assertEquals(listOf(strings.wrongEmail, strings.wrongPassword, strings.notEqualPassword), signUp("a@b", "short", "Passw0rd1"))
        // The email is 250 letters plus "@b.ru", 255 characters in all, and gets maxLength; the
        // password passes, so its error is null.
        assertEquals(listOf(strings.maxLength, null, strings.notEqualPassword), signUp("a".repeat(250) + "@b.ru", "Passw0rd1", "Passw0rd2"))
        // None of the failed attempts reached the repository.
        assertEquals(emptyList<Pair<String, String>>(), signUps)

        // A valid email and a matching, valid password clear all three errors.
        assertEquals(listOf(null, null, null), signUp("user@mail.ru", "Passw0rd1", "Passw0rd1"))
        // Only this attempt was sent, with the email and password as entered.
        assertEquals(listOf("user@mail.ru" to "Passw0rd1"), signUps)
    }
}
