/*
 * Defines the Measurer navigation screen, which shows a full-size placeholder and keeps the bottom
 * menu visible with the Measurer item.
 */
package ru.jalrolio.ecosystem.app.feature.measurer

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import ru.jalrolio.ecosystem.app.feature.navigation.Screen
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomBarItem
import ru.jalrolio.ecosystem.app.feature.navigation.bottombar.BottomMenuConfig
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.ui.kit.StubContent

object MeasurerScreen : Screen {
    override val screenName: String = defaultScreenName(this)

    /**
     * Both navController and args are ignored, so navigating here with any arguments renders the
     * same stub.
     */
    @Composable
    override fun Content(navController: NavController, args: Bundle?) =
        StubContent(Modifier.fillMaxSize())

    /**
     * Returning the Visible variant keeps the bottom bar shown on this screen.
     */
    override fun bottomMenuConfig(): BottomMenuConfig.Visible = BottomMenuConfig.Visible(BottomBarItem.Measurer)
}
