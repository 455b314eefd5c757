package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen

private class NavigateToConstructionListAndHideDraftError(
    val navController: NavController,
    val isShowDraftErrorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The list screen and the entries above it are popped before the list route is pushed,
        // and the flag is cleared afterwards.
        navController.navigate(
            route = ConstructionListScreen.screenName,
            builder = PopUpToConstructionList,
        )
        isShowDraftErrorDialog.value = false
    }
}
