/*
 * Same logic as FocusBringIntoView and FocusBringIntoViewSize. The area that is revealed depends
 * only on the BringIntoViewRequester passed to the constructor.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the size fields into view once the second of them gains focus.
@OptIn(ExperimentalFoundationApi::class)
internal class FocusBringIntoViewSizeSecond(
    private val coroutineScope: CoroutineScope,
    private val requester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Unfocused states are ignored. Each focused event launches a separate coroutine with its
        // own bringIntoView call.
        if (state.isFocused) {
            coroutineScope.launch {
                requester.bringIntoView()
            }
        }
    }
}
