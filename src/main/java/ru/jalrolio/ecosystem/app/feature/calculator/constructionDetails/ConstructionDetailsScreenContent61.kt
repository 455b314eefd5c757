/*
 * A no-argument callback; each call writes false into the isSecondSashDialogShow state it was
 * given.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState

internal class ConstructionDetailsScreenContent61(
    private val isSecondSashDialogShow: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        isSecondSashDialogShow.value = false
    }
}
