/*
 * Builds a bare NavHostController graph with a start destination and the CreateApplicationScreen
 * route, then navigates twice: by defaultScreenName, which must land on that route with selectedId
 * read as 0, and by screenNameFromSelectedId(5), which must carry 5. The route pattern itself is
 * pinned, so any change to it fails here first.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName

/** The route NavControllerExtKt matches, opened by the bare name (selectedId 0) and with an id. */
@RunWith(RobolectricTestRunner::class)
class CreateApplicationRouteTest {
    @Test
    fun bareNameAndIdRoutesOpenTheScreen() {
        assertEquals("CreateApplicationScreen?selectedId={selectedId}", CreateApplicationScreen.screenName)
        val nav = NavHostController(ApplicationProvider.getApplicationContext<Context>())
        // Without a ComposeNavigator the composable destinations below can be neither added nor
        // navigated to.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "Start") {
            composable("Start") {}
            composable(CreateApplicationScreen.screenName, arguments = CreateApplicationScreen.navArgs) {}
        }
        nav.navigate(CreateApplicationScreen.defaultScreenName())
        assertEquals(CreateApplicationScreen.screenName, nav.currentDestination?.route)
        // The bare name carries no selectedId; the 0 read here comes from navArgs or from
        // Bundle.getInt's 0 for a missing key.
        assertEquals(0, nav.currentBackStackEntry?.arguments?.getInt("selectedId"))
        nav.navigate(CreateApplicationScreen.screenNameFromSelectedId(5))
        assertEquals(5, nav.currentBackStackEntry?.arguments?.getInt("selectedId"))
    }
}
