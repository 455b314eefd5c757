/*
 * Robolectric tests that launch the app in a Russian landscape configuration, pass onboarding,
 * open the catalogue's profile list and check what it shows. Most checks run on the flat list of
 * texts from AppHost.texts. windowed(2) or windowed(3) over that list checks that a label and its
 * values stand next to each other in that order: for example, a row name followed by one value per
 * compared profile. The example photos have no text, so descriptions reads content descriptions
 * from the Compose root's unmerged semantics tree. The second test follows the compare choice
 * through adding a profile, the picker, the comparison table and cancelling.
 */
package ru.jalrolio.ecosystem.app.feature.sections

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.jalrolio.ecosystem.app.AppHost
import ru.jalrolio.ecosystem.app.feature.navigation.RootActivity

/** Profiles from the catalogue: the list, a profile's details and example photos, choosing profiles to compare. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru-w1280dp-h800dp-land") // Russian plural rules: «5 камер»
class SectionsScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    private fun openSections(): RootActivity {
        val app = AppHost.launch()
        // Each label must be found and clicked in turn; the label is the assertion message, so a
        // failure names the missing step.
        for (label in listOf("Далее", "Продолжить без входа", "Каталог", "Профили")) assertTrue(label, AppHost.click(app, label))
        return app
    }

    @Test
    fun listOpensDetailsAndExamplePhotos() {
        val app = openSections()
        // windowed(2) yields every adjacent pair, so each profile name must be followed directly
        // by its chamber count.
        assertTrue(AppHost.texts(app).windowed(2).containsAll(listOf(listOf("ПРОФИЛЬ 58", "3 камеры"), listOf("ПРОФИЛЬ 72", "5 камер"))))

        assertTrue(AppHost.click(app, "ПРОФИЛЬ 58"))
        val details = AppHost.texts(app)
        val rows = listOf(listOf("Количество камер", "3"), listOf("Контуров уплотнения", "2"), listOf("Высота фальца", "20 мм"))
        // Each characteristic name must be followed directly by its value, e.g. "Высота фальца"
        // then "20 мм".
        assertTrue(details.windowed(2).containsAll(rows))
        assertTrue(details.containsAll(listOf("Экономичный профиль для квартир", "Монтажная ширина", "58 мм", "Белый", "Орех", "Фотографий: 3")))
        // The system description is only in the text list after this tab is opened.
        assertTrue(AppHost.click(app, "Профильная система"))
        assertTrue("Профиль класса А по ГОСТ 30673-2013" in AppHost.texts(app))

        assertTrue(AppHost.click(app, "Примеры"))
        // Example photos are found by their content descriptions; the first shown is
        // example-1.png.
        assertTrue("example-1.png" in descriptions(app))
        // The pager's next control moves to the second photo, whose description then appears.
        assertTrue(AppHost.click(app, "Next Button"))
        assertTrue("example-2.png" in descriptions(app))
    }

    @Test
    fun sectionsAreChosenForComparison() {
        val app = openSections()
        assertTrue(AppHost.click(app, "ПРОФИЛЬ 58"))
        assertTrue(AppHost.click(app, "Добавить к сравнению"))
        // After adding, the counter reads 1 and the button text switches to removal.
        assertTrue(AppHost.texts(app).containsAll(listOf("Сравнить (1)", "Убрать из сравнения")))
        app.onBackPressedDispatcher.onBackPressed()
        // Idling lets the back navigation and recomposition finish before the next click.
        AppHost.idle()

        assertTrue(AppHost.click(app, "Сравнить"))
        // Compare mode opens the picker with the profile chosen earlier already counted.
        assertTrue(AppHost.texts(app).containsAll(listOf("Выберите профили", "Сравнить (1)")))
        assertTrue(AppHost.click(app, "ПРОФИЛЬ 70"))
        assertTrue("Сравнить (2)" in AppHost.texts(app))
        assertTrue(AppHost.click(app, "Сравнить (2)"))
        val table = listOf(listOf("Количество камер", "3", "4"), listOf("Высота фальца", "20 мм", "22 мм"), listOf("Контуров уплотнения", "2", "2"))
        // Each row is a name followed by the value for ПРОФИЛЬ 58 and then for ПРОФИЛЬ 70.
        assertTrue(AppHost.texts(app).windowed(3).containsAll(table))
        AppHost.back(app)
        assertTrue(AppHost.click(app, "Отмена"))
        // Cancelling leaves the picker, so its title is gone.
        assertFalse("Выберите профили" in AppHost.texts(app))
        assertTrue(AppHost.click(app, "ПРОФИЛЬ 58"))
        // Cancelling also cleared the choice: the counter is back to 0 and the button offers to
        // add again.
        assertTrue(AppHost.texts(app).containsAll(listOf("Сравнить (0)", "Добавить к сравнению")))
    }

    private fun descriptions(app: RootActivity): List<String> {
        // Searches the view hierarchy depth-first and returns the first view that is a
        // ViewRootForTest, or null if there is none.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // The unmerged tree keeps each node's own descriptions, so descriptions on child nodes are
        // not merged into their parents.
        return all(root(app.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }
}
