/*
 * Drives the calculator through RootActivity in a landscape tablet layout against the server:
 * drafts and saved constructions in the list, every option of the construction screen and the
 * preview images it loads, a guest draft kept over a relaunch, the list of all types, and price
 * calculation leading into a new application. Accounts are made over HTTP by signUp, and one test
 * fills the list through the view model from AppComponent before opening any screen. Controls are
 * found by their label: type sets text on the label's parent, tapBeside clicks its first clickable
 * sibling, and open relaunches the app and clicks a path of labels.
 */
package ru.jalrolio.ecosystem.app.feature.calculator

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.jalrolio.ecosystem.app.AppHost
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetailsType

/** The calculator from its tab, through the construction screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class CalculatorScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    /**
     * The way from a fresh install to the calculator tab without an account: past onboarding, skip
     * sign-in, then the tab.
     */
    private val guest = arrayOf("Далее", "Продолжить без входа", "Калькулятор")

    /**
     * Coil's image loader is global, so the listening loader one test installs is dropped after
     * each test.
     */
    @After fun images() = Coil.reset()

    @Test
    fun listRowsOpenTheirDraftAndSavedConstruction() {
        signUp()
        // The view model is created directly and both saves go through it under the token signUp
        // stored, before any screen is launched; the idle lets its loading run first.
        val model = AppComponent.factory.calculatorFactory.createConstructionDetailsViewModel(ConstructionDetailsType.Create)
        AppHost.idle()
        // The name is set before each save, so the draft holds "Черновик" and the saved
        // construction "Кухня".
        model.nameField.data.value = "Черновик"
        model.saveConstructionDraft(null)
        model.nameField.data.value = "Кухня"
        model.saveConstruction(null)
        AppHost.idle()

        val app = open("Калькулятор")
        assertTrue(AppHost.texts(app).containsAll(listOf("Черновики", "Черновик", "Сохранённые конструкции", "Кухня")))
        for (name in listOf("Черновик", "Кухня")) {
            assertTrue(AppHost.click(app, name))
            assertTrue("Сохранить изменения" in AppHost.texts(app))
            // The opened screen must hold the row's name in an editable field, so the row opened
            // its own construction and not an empty form.
            assertTrue(AppHost.nodes(app).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == name })
            AppHost.back(app)
        }
    }

    @Test
    fun configureEveryOptionThePreviewFollowsAndAnEmptyWidthSavesNothing() {
        val previews = Collections.synchronizedList(mutableListOf<String>())
        // Records, in start order, every image request whose data contains "/preview/", through a
        // loader set as Coil's global one.
        Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { "${request.data}".takeIf { "/preview/" in it }?.let(previews::add) }
        }).build())
        val app = open(*guest, "Для расчёта")
        // Found by position: the third child of the "Конструкции" heading's parent holds the
        // types, and its second child is clicked; a change in layout order breaks this.
        val types = AppHost.nodes(app).first { text(it) == listOf("Конструкции") }.parent!!.children[2]
        assertTrue(AppHost.click(types.children[1]))
        assertTrue("Трёхстворчатое окно" in AppHost.texts(app))
        assertTrue(tapBeside(app, "Глухая") && AppHost.click(app, "Поворотно-откидная"))
        // The file names, last path part without ".png" and with repeats dropped, must be exactly
        // these three: one after the screen opens, one after the type is chosen, one after the
        // sash is changed.
        assertEquals(listOf("4-2_1", "3-1_1_1", "3-3_1_1"), previews.map { it.substringAfterLast('/').removeSuffix(".png") }.distinct())

        // Each pair is the option shown and the one chosen in its place; "Белый" comes twice
        // because tapBeside takes the first match, so once the first colour reads "Орех" the next
        // "Белый" is the second colour.
        val choices = listOf("Однокамерный, 24 мм" to "Двухкамерный, 32 мм", "Профиль 70" to "Профиль 70 скруглённый", "Белый" to "Орех", "Белый" to "Бронза", "Панельный" to "Кирпичный")
        for ((shown, chosen) in choices) {
            assertTrue(shown, tapBeside(app, shown) && AppHost.click(app, chosen))
            // Colour choices need confirming with "Выбрать"; the other lists close on the click
            // itself.
            if (chosen in listOf("Орех", "Бронза")) assertTrue(AppHost.click(app, "Выбрать"))
        }
        assertTrue(AppHost.texts(app).containsAll(choices.map { it.second }))
        // The first Switch node is toggled and must then report On.
        assertTrue(AppHost.click(AppHost.nodes(app).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }))
        assertEquals(ToggleableState.On, AppHost.nodes(app).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }.config[SemanticsProperties.ToggleableState])

        // With the width empty, saving must report "Укажите ширину" instead of the guest notice,
        // and going back must show an empty list, so nothing was saved.
        type(app, "Ширина", "")
        assertTrue(AppHost.click(app, "Сохранить"))
        assertTrue("Укажите ширину" in AppHost.texts(app))
        assertFalse(AUTH_ONLY in AppHost.texts(app))
        AppHost.back(app)
        assertTrue("Список пуст" in AppHost.texts(app))
    }

    @Test
    fun guestDraftOutlivesARelaunchAndAccountSavesDeleteEachKind() {
        var app = open(*guest, "Для расчёта")
        type(app, "Название", "Балкон")
        assertTrue(AppHost.click(app, "Сохранить"))
        // A guest's save shows the sign-in notice; after "Войти" the relaunch must still list the
        // draft under "Черновики".
        assertTrue(AUTH_ONLY in AppHost.texts(app))
        assertTrue(AppHost.click(app, "Войти"))

        app = open("Калькулятор")
        assertTrue(AppHost.texts(app).containsAll(listOf("Черновики", "Балкон")))
        delete(app, "Балкон")
        // Back after a deletion must not restore the earlier list: neither the row nor the
        // empty-list text may show.
        AppHost.back(app) // the list before the deletion is not kept under the new one
        assertTrue(AppHost.texts(app).none { it == "Балкон" || it == "Список пуст" })

        // A new token is stored, so the next launch is signed in and its save lands under
        // "Сохранённые конструкции".
        signUp()
        app = open("Калькулятор", "Для расчёта")
        type(app, "Название", "Кухня")
        assertTrue(AppHost.click(app, "Сохранить"))
        app = open("Калькулятор")
        assertTrue(AppHost.texts(app).containsAll(listOf("Сохранённые конструкции", "Кухня")))
        delete(app, "Кухня")
    }

    @Test
    fun showAllTypesComesBackWithTheChosenType() {
        val app = open(*guest, "Для расчёта", "Показать все")
        assertTrue(AppHost.texts(app).containsAll(listOf("Типы конструкций", "Одностворчатое окно", "Двухстворчатое окно", "Трёхстворчатое окно")))
        assertTrue(AppHost.click(app, "Одностворчатое окно"))
        // Picking the single-sash type returns to the construction screen with one sash row: "1
        // створка" shown, "2 створка" not.
        assertTrue(AppHost.texts(app).let { "Одностворчатое окно" in it && "1 створка" in it && "2 створка" !in it })
    }

    @Test
    fun priceCalculationOpensANewApplicationHoldingTheEditedDraft() {
        var app = open(*guest, "Для расчёта")
        type(app, "Название", "Кухня")
        // The guest saves a draft and signs in, and the relaunch opens that draft straight from
        // the list by its name.
        assertTrue(AppHost.click(app, "Сохранить") && AppHost.click(app, "Войти"))
        app = open("Калькулятор", "Кухня")
        type(app, "Ширина", "1500")
        assertTrue(tapBeside(app, "Профиль 70") && AppHost.click(app, "Профиль 70 скруглённый"))
        assertTrue(AppHost.click(app, "Рассчитать стоимость"))
        // Each field is found by its label text; the phone is typed as bare digits.
        for ((label, value) in listOf("Номер телефона" to "79991234567", "Электронная почта" to "a@example.com", "Имя" to "Иван", "Город" to "Москва")) type(app, label, value)
        assertTrue(tapBeside(app, "Я соглашаюсь с условиями обработки и пользовательским соглашением компании"))
        assertTrue(AppHost.click(app, "Далее"))
        // The new application must list the edited draft with its changed profile, and its width
        // 1500 must still be in an editable field.
        assertTrue(AppHost.texts(app).containsAll(listOf("Добавьте конструкции для расчёта", "Кухня", "Балконный блок", "Профиль 70 скруглённый")))
        assertTrue(AppHost.nodes(app).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1500" })
    }

    /**
     * Each call relaunches the activity, so the path starts from the app's start screen with the
     * preferences as they stand.
     */
    private fun open(vararg labels: String): RootActivity {
        val app = AppHost.launch()
        for (label in labels) assertTrue(label, AppHost.click(app, label))
        return app
    }

    /**
     * Only Text is read here, not the content description that AppHost.click also matches.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the control drawn beside [label]: a field's touch overlay, a check box. */
    private fun tapBeside(app: RootActivity, label: String) =
        AppHost.click(AppHost.nodes(app).first { label in text(it) }.parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null })

    /** Types [value] into the text field labelled [label]. */
    private fun type(app: RootActivity, label: String, value: String) {
        // SetText is read from the label's parent, so a label that is not the field's direct child
        // makes this lookup throw.
        AppHost.nodes(app).first { label in text(it) }.parent!!.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        AppHost.idle(300)
    }

    /** Opens the row [name] and deletes its construction: confirmed, reported, back to the empty list. */
    private fun delete(app: RootActivity, name: String) {
        // The first "Удалить" opens the confirmation and the second confirms it; "Хорошо" closes
        // the report that follows.
        for (label in listOf(name, "Удалить", "Удалить", "Хорошо")) assertTrue(label, AppHost.click(app, label))
        assertTrue("Список пуст" in AppHost.texts(app))
    }

    /** A new account on the stand-in server, its token stored as a signed-in app keeps it. */
    private fun signUp() {
        // nanoTime gives each sign-up its own address, so several accounts in one run don't clash.
        val answer = AppHost.call("POST", "v1/auth/signup", """{"email":"u${System.nanoTime()}@example.com","password":"password1"}""")
        // The token is taken up to the next quote, whatever characters it holds.
        AppHost.storeToken(Regex("\"accessToken\":\"([^\"]+)").find(answer)!!.groupValues[1])
    }

    /**
     * The guest notice; when it shows, the save was refused for want of sign-in.
     */
    private val AUTH_ONLY = "Сохранять конструкции могут только авторизованные пользователи"
}
