/*
 * A stateless factory; each invoke returns a fresh MutableState<Boolean> whose initial value is
 * false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConstructionDetailsScreenContentIsCurtainDown2 : Function0<MutableState<Boolean>> {
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
