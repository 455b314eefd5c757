/*
 * Drives onboarding, sign-in, partner sign-in, password reset by link and partner account deletion
 * from RootActivity, against the server AppHost starts and the "settings" preferences. The local
 * helpers search the activity's window and the dialogs Robolectric still shows: roots gathers
 * their Compose roots, texts and nodeWith walk every semantics node under them, type sets a
 * field's text through its SetText action, and clickInDialog clicks only inside dialogs. Each
 * action is followed by idling the looper, so the screen has settled before the next check.
 */
package ru.jalrolio.ecosystem.app.feature.auth

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.jalrolio.ecosystem.app.AppHost
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity

/** Onboarding, sign-in and the new-password link, run from RootActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    /**
     * A getter, so each use fetches the current test's application context instead of one captured
     * earlier.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The main screen's title; finding it proves that sign-in or skipping led into the app.
     */
    private val mainTitle get() = context.getString(R.string.main_help_title)

    @Test
    fun onboardingButtonsLeadToSignInAndToTheApp() {
        var app = AppHost.launch()
        assertTrue(AppHost.click(app, "Далее"))
        assertTrue("Личный кабинет" in texts(app))
        assertTrue(AppHost.click(app, "Вход в аккаунт"))
        assertTrue("Новый аккаунт" in texts(app))
        type(app, "Электронная почта", "user@example.com")
        type(app, "Пароль", "password1")
        assertTrue(AppHost.click(app, "Войти"))
        // Two seconds give the sign-in call time to be answered and the main screen time to open
        // before its title is checked.
        AppHost.idle(2000)
        assertTrue(mainTitle in texts(app))

        // Putting the onboarding flag back to true brings onboarding up again on relaunch, so the
        // guest path runs in the same test.
        prefs().putBoolean("onboarding", true).commit()
        app = AppHost.launch()
        assertTrue(AppHost.click(app, "Далее"))
        assertTrue(AppHost.click(app, "Продолжить без входа"))
        assertTrue(mainTitle in texts(app))
    }

    @Test
    fun signInIsTheStartScreenAndTheLinkSetsANewPassword() {
        // With the flag false and no stored token, the app must start on the sign-in screen,
        // recognised by "Новый аккаунт".
        prefs().putBoolean("onboarding", false).commit()
        assertTrue("Новый аккаунт" in texts(AppHost.launch()))

        val server = AppHost.startServer()
        // The server keeps the token it makes for this restore in lastRestoreToken, which the link
        // below carries.
        AppHost.call("POST", "v1/auth/restore-by-email", """{"email":"user@example.com"}""")

        val app = AppHost.launch("${server.baseUrl}createPassword?token=${server.lastRestoreToken}")
        type(app, "Новый пароль", "password1")
        type(app, "Повторите пароль", "password1")
        assertTrue(AppHost.click(app, "Сменить пароль"))
        AppHost.idle(2000)
        assertTrue("Пароль успешно изменён" in texts(app))
        // The success message opens in a dialog, so its button is looked for only in shown
        // dialogs.
        assertTrue(clickInDialog("Войти"))
        assertTrue("Новый аккаунт" in texts(app))
    }

    @Test
    fun partnerSignsInThroughTheSignInScreensLink() {
        prefs().putBoolean("onboarding", false).commit()
        val app = AppHost.launch()
        assertTrue(AppHost.click(app, "Войти как партнёр"))
        assertTrue("Вход для партнёров" in texts(app))
        type(app, "Электронная почта", "partner@example.com")
        type(app, "Пароль", "partner1")
        assertTrue(AppHost.click(app, "Войти"))
        AppHost.idle(2000)
        assertTrue(mainTitle in texts(app))
        assertTrue(AppHost.click(app, "Профиль"))
        assertTrue("Алексей Смирнов" in texts(app))
    }

    @Test
    fun partnerAccountDeletionWithAWrongPasswordShowsTheServersMessage() {
        val answer = AppHost.call("POST", "partner/v1/auth/signin", """{"email":"partner@example.com","password":"partner1"}""")
        // The token is cut from the sign-in answer and stored as a partner session, so the app
        // opens signed in as a partner.
        AppHost.storeToken(Regex("\"accessToken\":\"(\\w+)\"").find(answer)!!.groupValues[1], partner = true)
        val app = AppHost.launch()
        assertTrue(AppHost.click(app, "Профиль"))
        // Icon buttons are taken as leaf nodes with a click action and no text; the second in tree
        // order is the bin, so a change in that order breaks this.
        val icons = AppHost.nodes(app).filter { it.children.isEmpty() && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
        assertTrue(AppHost.click(icons[1])) // the bin beside log-out
        assertTrue(clickInDialog("Отправить"))
        type(app, "Электронная почта", "partner@example.com")
        type(app, "Пароль", "wrongpass1")
        assertTrue(clickInDialog("Отправить код"))
        AppHost.idle(2000)
        // The expected text is the server's error message with the app's "Ошибка: " before it.
        assertTrue("Ошибка: Неверный e-mail или пароль" in texts(app))
    }

    private fun prefs() = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()

    /**
     * The activity's decor view comes first, then each dialog still showing; a window with no
     * Compose root is dropped.
     */
    private fun roots(app: RootActivity): List<ViewRootForTest> =
        (listOf(app.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull(::root)

    /**
     * Depth-first, it returns the view itself or the first Compose root found among its children
     * in child order; null when there is none.
     */
    private fun root(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The texts of the screen and of any dialog open over it. */
    private fun texts(app: RootActivity): List<String> = roots(app).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Pre-order list of a node and all its descendants in the unmerged tree, so texts inside
     * merged controls are still seen.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /** The nearest node at or above the one showing [label] that has [action]'s semantics. */
    private fun <T> nodeWith(roots: List<ViewRootForTest>, label: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>) =
        roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            .firstNotNullOfOrNull { start -> generateSequence(start) { it.parent }.firstOrNull { it.config.getOrNull(action) != null } }

    /**
     * The !! fails the test when no node shows the label or none at or above it takes text; the
     * 300 ms idle lets the new text recompose.
     */
    private fun type(app: RootActivity, label: String, text: String) {
        nodeWith(roots(app), label, SemanticsActions.SetText)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        AppHost.idle(300)
    }

    /**
     * Returns false when no dialog is shown or no node there shows the label with a click action
     * at or above it.
     */
    private fun clickInDialog(label: String): Boolean {
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { root(it.window!!.decorView) }
        nodeWith(dialogs, label, SemanticsActions.OnClick)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: return false
        AppHost.idle()
        return true
    }
}
