/*
 * Each invoke creates a new MutableState<String> that starts empty, so separate calls never share
 * one state.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConstructionDetailsScreenContentConfirmDeletionMessage2 : Function0<MutableState<String>> {
    override operator fun invoke(): MutableState<String> = mutableStateOf("")
}
