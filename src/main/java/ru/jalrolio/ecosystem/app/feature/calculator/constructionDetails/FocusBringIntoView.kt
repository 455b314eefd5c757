/*
 * A focus-change callback. Because it is a (FocusState) -> Unit, an instance fits wherever such a
 * lambda is expected, and it scrolls using the coroutine scope and requester the caller supplies.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the name field into view once it gains focus.
@OptIn(ExperimentalFoundationApi::class)
internal class FocusBringIntoView(
    private val coroutineScope: CoroutineScope,
    private val requester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Losing focus does nothing. bringIntoView suspends, so each focused event launches its
        // own coroutine.
        if (state.isFocused) {
            coroutineScope.launch {
                requester.bringIntoView()
            }
        }
    }
}
