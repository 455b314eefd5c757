/*
 * Robolectric tests of reusable UI pieces, each used on its own. The phone mask transformation is
 * checked as a pure function, including its cursor offset mapping. The password field,
 * ResourceContent and VekaAlertDialog are composed in the compose rule's ComponentActivity. The
 * rule chain must run the package-manager registration before the compose rule starts that
 * activity, because the app's manifest does not declare it. ResourceContent is driven by swapping
 * a mutableStateOf value between states, and each finder afterwards sees the recomposed tree.
 */
package ru.jalrolio.ecosystem.app.ui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import org.junit.Assert.assertEquals
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.kit.EmptyDataConfig
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaPasswordTextField
import ru.jalrolio.ecosystem.app.utils.PhoneUtils
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * Runs under Robolectric so that the Compose test rule can host content in a real activity.
 */
@RunWith(RobolectricTestRunner::class)
class KitWidgetsTest {
    /**
     * Not annotated itself; the chain below applies it, so it runs inside the registration step.
     */
    private val compose = createComposeRule()

    // The app's manifest declares no test activity; the rule's ComponentActivity is made known first.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                // The registration has to happen before base.evaluate, because that call starts
                // the compose rule and its activity.
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)

    @Test
    fun phoneMaskFormatsTypedDigits() {
        val mask = MaskVisualTransformation(PhoneUtils.MASK)
        // Partial input is formatted only as far as the digits go: the four digits 7999 give "+7
        // (999".
        assertEquals("+7 (999", mask.filter(AnnotatedString("7999")).text.text)
        val full = mask.filter(AnnotatedString("79991234567"))
        assertEquals("+7 (999) 123-45-67", full.text.text)
        // the cursor after the 5th digit stands after "+7 (999) 1"
        assertEquals(10, full.offsetMapping.originalToTransformed(5))
        // The reverse mapping sends position 10 of "+7 (999) 1" back to 5, after the fifth typed
        // digit.
        assertEquals(5, full.offsetMapping.transformedToOriginal(10))
    }

    @Test
    fun passwordFieldHidesAndShows() {
        compose.setContent {
            VekaPasswordTextField(value = "secret", onValueChange = {}, label = "Пароль", error = mutableStateOf(null))
        }
        val field = compose.onNode(hasSetTextAction())
        // The field's text is its label plus the shown value, six bullets for the six characters
        // of "secret".
        field.assertTextEquals("Пароль", "••••••")
        // onNode requires a single match, so the visibility toggle must be the only node with
        // Role.Button.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        // After the toggle, the same field shows the plain value.
        field.assertTextEquals("Пароль", "secret")
    }

    @Test
    fun resourceContentShowsLoadingEmptyAndErrorWithRetry() {
        var emptyRetries = 0
        var errorRetries = 0
        val error = ErrorState(
            "Нет подключения".desc(), "Проверьте сеть".desc(), ImageResource(R.drawable.ic_no_internet),
            { errorRetries++ }, null
        )
        // Starts in Loading; the composable reads state.value, so each later assignment recomposes
        // it with the new state.
        val state = mutableStateOf<ResourceState<String, ErrorState>>(ResourceState.Loading())
        compose.setContent {
            ResourceContent(state.value, EmptyDataConfig("Пусто", "Здесь ничего нет") { emptyRetries++ }) {
                androidx.compose.material.Text(it)
            }
        }
        // Loading is recognised by any node that carries progress-bar range info.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).assertExists()

        state.value = ResourceState.Empty()
        compose.onNodeWithText("Пусто").assertExists()
        // The empty state's retry button calls only the empty config's callback.
        compose.onNodeWithText("Обновить страницу").performClick()
        assertEquals(1, emptyRetries)

        state.value = ResourceState.Failed(error)
        compose.onNodeWithText("Нет подключения").assertExists()
        compose.onNodeWithText("Проверьте сеть").assertExists()
        // The error state shows the same button text, but pressing it reaches the ErrorState
        // callback instead, so errorRetries becomes 1.
        compose.onNodeWithText("Обновить страницу").performClick()
        assertEquals(1, errorRetries)

        state.value = ResourceState.Success("Данные")
        // Success renders the content lambda with the loaded value.
        compose.onNodeWithText("Данные").assertExists()
    }

    @Test
    fun alertDialogCallsItsButtonsCallbacks() {
        val calls = mutableListOf<String>()
        compose.setContent {
            VekaAlertDialog(
                title = "Удалить аккаунт",
                negativeButtonText = "Отмена",
                negativeButtonClick = { calls += "negative" },
                confirmButtonText = "Удалить",
                onConfirm = { calls += "confirm" },
                onDismiss = { calls += "dismiss" },
            )
        }
        compose.onNodeWithText("Удалить").performClick()
        compose.onNodeWithText("Отмена").performClick()
        // The clicks record only confirm and negative, in click order; onDismiss is not called by
        // either button.
        assertEquals(listOf("confirm", "negative"), calls)
    }
}
