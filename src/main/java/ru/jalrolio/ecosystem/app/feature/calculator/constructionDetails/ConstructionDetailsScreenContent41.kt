/*
 * A no-argument callback; each call sets the shared isFirstSashDialogShow state to false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class ConstructionDetailsScreenContent41(
    private val isFirstSashDialogShow: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        isFirstSashDialogShow.value = false
    }
}
