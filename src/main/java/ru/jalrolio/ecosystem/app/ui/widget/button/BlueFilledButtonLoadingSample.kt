/*
 * Renders a BlueFilledButton with fixed text, a loading flag read from remembered state, and a
 * click callback that does nothing.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun BlueFilledButtonLoadingSample() {
    val string = "Same text"
    // remember keeps this state across recompositions, and nothing here writes it, so isLoading
    // stays true.
    val mutableState: MutableState<Boolean> = remember { mutableStateOf(true) }
    val boolean = mutableState.value
    BlueFilledButton(
        string,
        isLoading = boolean,
        onClick = BlueFilledButtonLoadingSampleAction
    )
}
