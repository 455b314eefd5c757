/*
 * Defines the fixed set of bottom-menu tabs, each a singleton tying a navigation route to a label
 * string and an icon drawable. No route is hard-coded. Each one is read from the first screen of
 * the matching type in allScreens when the object is first touched, so a tab follows any rename of
 * its screen. If allScreens holds no screen of that type, the !! makes that first access throw.
 */
package ru.jalrolio.ecosystem.app.feature.navigation.bottombar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.catalog.CatalogScreen
import ru.jalrolio.ecosystem.app.feature.main.MainScreen
import ru.jalrolio.ecosystem.app.feature.measurer.MeasurerScreen
import ru.jalrolio.ecosystem.app.feature.navigation.allScreens
import ru.jalrolio.ecosystem.app.feature.profile.ProfileScreen
import ru.jalrolio.ecosystem.app.feature.support.SupportScreen

/**
 * Пункт нижнего меню: роут экрана, подпись и иконка.
 */
sealed class BottomBarItem(val screenName: String, @StringRes val labelId : Int, @DrawableRes val iconId: Int) {

    object Main : BottomBarItem(
        screenName = allScreens.firstOrNull { it is MainScreen }!!.screenName,
        labelId = R.string.tab_main,
        iconId = R.drawable.ic_main,
    )

    /**
     * The Calculator tab takes its route from ConstructionListScreen.
     */
    object Calculator : BottomBarItem(
        screenName = allScreens.firstOrNull { it is ConstructionListScreen }!!.screenName,
        labelId = R.string.tab_calculator,
        iconId = R.drawable.ic_calculator,
    )

    object Catalog : BottomBarItem(
        screenName = allScreens.firstOrNull { it is CatalogScreen }!!.screenName,
        labelId = R.string.tab_catalog,
        iconId = R.drawable.ic_catalog,
    )

    object Support : BottomBarItem(
        screenName = allScreens.firstOrNull { it is SupportScreen }!!.screenName,
        labelId = R.string.tab_support,
        iconId = R.drawable.ic_support,
    )

    /**
     * Measurer shares the calculator icon, so only the label tells the two tabs apart.
     */
    object Measurer : BottomBarItem(
        screenName = allScreens.firstOrNull { it is MeasurerScreen }!!.screenName,
        labelId = R.string.tab_measurer,
        iconId = R.drawable.ic_calculator,
    )

    object Profile : BottomBarItem(
        screenName = allScreens.firstOrNull { it is ProfileScreen }!!.screenName,
        labelId = R.string.tab_profile,
        iconId = R.drawable.ic_profile,
    )
}
