/*
 * Robolectric tests that enter the catalogue's solutions through AppHost, open a category and
 * check the solution details and the comparison screen. The first test installs a Coil ImageLoader
 * whose EventListener records each request's data as a string. This lets it check that the colour
 * and fitting images are requested only after they are chosen; the @After reset then removes that
 * loader so it does not carry into other tests. The second test builds a three-way comparison,
 * removes columns down to the two-system minimum and returns to the picker. icons finds clickable
 * leaves that have no text, description or role, which is how the diamond and the bin controls are
 * reached.
 */
package ru.jalrolio.ecosystem.app.feature.solutions

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import java.util.Collections
import org.junit.After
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

/** Solutions from the catalogue, their comparison and the accessories page, run from RootActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class SolutionsScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    /**
     * Clears the image loader this class may have set on Coil, so it does not reach later tests.
     */
    @After fun images() = Coil.reset()

    private fun openCategory(name: String): RootActivity {
        val app = AppHost.launch()
        // The category name is the last label clicked; the label is the assertion message, so a
        // failure names the missing step.
        for (label in listOf("Далее", "Продолжить без входа", "Каталог", "Решения", name)) assertTrue(label, AppHost.click(app, label))
        return app
    }

    @Test
    fun categoryLeadsToSolutionDetailsInteractiveColoursAndAccessories() {
        // The list is synchronized because Coil may call onStart from threads other than the
        // test's.
        val shown = Collections.synchronizedList(mutableListOf<String>())
        Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { shown += "${request.data}" }
        }).build())
        val app = openCategory("Для квартиры")
        assertTrue(AppHost.click(app, "Тихая квартира"))
        assertTrue(AppHost.texts(app).containsAll(listOf("Характеристики", "Двухкамерный, 32 мм")))

        // single() fails unless the details screen has exactly one unlabelled clickable icon.
        assertTrue(AppHost.click(icons(app).single()))
        val chosen = listOf("solution-1-color-2.png", "solution-1-fitting-2.png")
        // Before any choice, no recorded request ends with either chosen file name.
        assertFalse(shown.any { url -> chosen.any(url::endsWith) })
        assertTrue(AppHost.click(app, "Золотой дуб"))
        assertTrue(AppHost.click(app, "Серебро"))
        // After both choices, each file name ends at least one recorded request.
        assertTrue(chosen.all { file -> shown.any { it.endsWith(file) } })

        // Going back and opening the accessories section must replace the details, so
        // "Характеристики" has to be gone.
        AppHost.back(app)
        assertTrue(AppHost.click(app, "Решения"))
        assertTrue(AppHost.click(app, "Комплектующие"))
        assertTrue("Комплектующие" in AppHost.texts(app))
        assertFalse("Характеристики" in AppHost.texts(app))
    }

    @Test
    fun compareShowsDifferencesRemovesColumnsDownToTwoAndAddsMore() {
        val app = openCategory("Для квартиры")
        for (label in listOf("Сравнить", "Тихая квартира", "Экономичное решение")) assertTrue(label, AppHost.click(app, label))
        // The UI compares within one category (opening a category clears the choice) and each holds two solutions,
        // so a third, from another category, is added through the app's own model.
        AppComponent.factory.solutionsFactory.createSolutionDetailsViewModel(2, 3).changeCompareState()
        // Idling lets the model's change reach the UI, so the counter reads 3.
        AppHost.idle()
        assertTrue(AppHost.click(app, "Сравнить (3)"))
        val profiles = listOf("Профиль 70 скруглённый", "Профиль 70", "Профиль 82") // the «Профиль» row names each one's profile
        // All three solutions and their profile names appear as column texts.
        assertTrue(AppHost.texts(app).containsAll(listOf("Тихая квартира", "Экономичное решение", "Тёплый дом") + profiles))

        // The third bin removes the third column, "Тёплый дом".
        assertTrue(AppHost.click(icons(app)[2]))
        assertFalse("Тёплый дом" in AppHost.texts(app))
        assertTrue("Исполнение" in AppHost.texts(app)) // both remaining solutions are "Белый"
        // The only Switch node turns on differences-only mode.
        assertTrue(AppHost.click(AppHost.nodes(app).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch }))
        // With that mode on, the equal "Исполнение" row is hidden, while "Количество камер" stays
        // with 5 and 4 next to each other.
        assertTrue(AppHost.texts(app).let { "Исполнение" !in it && listOf("Количество камер", "5", "4") in it.windowed(3) })

        // Removing one of the two remaining columns is refused with the minimum-of-two message.
        assertTrue(AppHost.click(icons(app)[0]))
        assertTrue("В сравнении должно быть не меньше двух систем" in AppHost.texts(app))
        assertTrue(AppHost.click(app, "Понятно"))
        // Dismissing the dialog keeps the first column and closes the dialog.
        assertTrue(AppHost.texts(app).let { "Тихая квартира" in it && "Понятно" !in it })

        assertTrue(AppHost.click(app, "Добавить"))
        // Adding returns to the picker with the two remaining solutions counted.
        assertTrue(AppHost.texts(app).containsAll(listOf("Выберите решения", "Сравнить (2)")))
    }

    /** Clickable icons with no text, description or role: the interactive model's diamond, the compare columns' bins. */
    private fun icons(app: RootActivity) = AppHost.nodes(app).filter { node ->
        node.children.isEmpty() && node.config.getOrNull(SemanticsActions.OnClick) != null &&
            listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription, SemanticsProperties.Role).all { node.config.getOrNull(it) == null }
    }
}
