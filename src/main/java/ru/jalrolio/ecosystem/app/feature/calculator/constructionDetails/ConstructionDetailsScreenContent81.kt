/*
 * A no-argument callback; every call sets the held isThirdSashDialogShow state to false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class ConstructionDetailsScreenContent81(
    private val isThirdSashDialogShow: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        isThirdSashDialogShow.value = false
    }
}
