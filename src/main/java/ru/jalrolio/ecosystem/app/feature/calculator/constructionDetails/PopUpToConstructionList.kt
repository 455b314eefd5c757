package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.navigation.NavOptionsBuilder
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen

internal object PopUpToConstructionList : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The list entry goes too, so the list pushed after it is the only one and loads afresh.
        navOptionsBuilder.popUpTo(ConstructionListScreen.screenName) { inclusive = true }
    }
}
