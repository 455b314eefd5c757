package ru.jalrolio.ecosystem.app.feature.solutions

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.jalrolio.ecosystem.app.AppHost
import ru.jalrolio.ecosystem.app.feature.accessories.AccessoriesScreen
import ru.jalrolio.ecosystem.app.feature.compare.CompareScreen
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.solutions.categories.SolutionCategoriesScreen
import ru.jalrolio.ecosystem.app.feature.solutions.choose.ChooseSolutionsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.details.SolutionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.interactive.InteractiveSolutionScreen
import ru.jalrolio.ecosystem.app.feature.solutions.list.SolutionsScreen
import ru.jalrolio.ecosystem.feature.solutions.presentation.interactive.InteractiveSolutionViewModel

/** Solutions, their comparison and the accessories page, against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class SolutionsScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { AppHost.startServer() }
    }

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)

    private lateinit var nav: NavHostController

    @Test
    fun categoryLeadsToSolutionDetailsAndInteractiveColours() {
        start()
        click("Для квартиры")
        click("Тихая квартира")
        await("Характеристики")
        await("Двухкамерный, 32 мм")

        open(InteractiveSolutionScreen.screenNameWithParams(1, 1))
        click("Золотой дуб")
        click("Серебро")
        val model = ViewModelProvider(nav.currentBackStackEntry!!)[InteractiveSolutionViewModel::class.java]
        assertTrue(model.colorFileUrl.value!!.endsWith("solution-1-color-2.obj"))
        assertTrue(model.fittingsFileUrl.value!!.endsWith("solution-1-fitting-2.obj"))

        open(AccessoriesScreen.screenName)
        await("Комплектующие")
    }

    @Test
    fun compareShowsDifferencesRemovesColumnsDownToTwoAndAddsMore() {
        start()
        open(ChooseSolutionsScreen.screenNameWithParams(1))
        click("Тихая квартира")
        click("Экономичное решение")
        open(ChooseSolutionsScreen.screenNameWithParams(2))
        click("Тёплый дом")
        click("Сравнить (3)")
        await("Тёплый дом")

        trash(2).performClick()
        gone("Тёплый дом")
        await("Исполнение") // both remaining solutions are "Белый"
        compose.onAllNodes(isToggleable())[0].performClick()
        gone("Исполнение")
        await("Скруглённый")

        trash(0).performClick()
        click("Понятно")
        await("Тихая квартира")

        click("Добавить")
        await("Выберите решения")
        await("Сравнить (2)")
    }

    private fun start() {
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, SolutionCategoriesScreen.screenName) {
                listOf(
                    SolutionCategoriesScreen, SolutionsScreen, SolutionDetailsScreen, InteractiveSolutionScreen,
                    ChooseSolutionsScreen, CompareScreen, AccessoriesScreen,
                ).forEach { screen -> composable(screen.screenName, screen.navArgs) { screen.Content(nav, it.arguments) } }
            }
        }
    }

    private fun open(route: String) {
        compose.runOnUiThread { nav.navigate(route) }
        compose.waitForIdle()
    }

    private fun await(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    private fun click(text: String) {
        await(text)
        compose.onAllNodesWithText(text)[0].performClick()
        compose.waitForIdle()
    }

    /** The column delete icons: clickable, with neither text nor role, in column order. */
    private fun trash(column: Int) = compose.onAllNodes(
        hasClickAction() and SemanticsMatcher("no text or role") {
            it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.Role) == null
        }
    )[column]
}
