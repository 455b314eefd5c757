/*
 * Works exactly like FocusBringIntoView. What gets scrolled is decided only by the
 * BringIntoViewRequester handed in, not by this class.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the size fields into view once the first of them gains focus.
@OptIn(ExperimentalFoundationApi::class)
internal class FocusBringIntoViewSize(
    private val coroutineScope: CoroutineScope,
    private val requester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        // Only a focused state acts. The suspending bringIntoView call runs in a new coroutine
        // launched in the caller's scope.
        if (state.isFocused) {
            coroutineScope.launch {
                requester.bringIntoView()
            }
        }
    }
}
