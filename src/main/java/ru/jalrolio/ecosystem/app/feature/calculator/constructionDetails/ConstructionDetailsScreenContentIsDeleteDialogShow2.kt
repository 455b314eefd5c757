/*
 * Calling invoke creates a separate MutableState<Boolean> holding false; nothing is cached between
 * calls.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConstructionDetailsScreenContentIsDeleteDialogShow2 : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
