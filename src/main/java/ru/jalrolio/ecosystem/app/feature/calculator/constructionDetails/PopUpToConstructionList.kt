package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.navigation.NavOptionsBuilder
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen

internal object PopUpToConstructionList : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // popUpTo is non-inclusive by default, so the list entry itself stays on the stack.
        navOptionsBuilder.popUpTo(ConstructionListScreen.screenName)
    }
}
