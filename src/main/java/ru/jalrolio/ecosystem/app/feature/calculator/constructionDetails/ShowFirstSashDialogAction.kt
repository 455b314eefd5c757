/*
 * No-argument callback that sets the held flag to true; it never sets it back to false.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

private class ShowFirstSashDialogAction(
    private val isFirstSashDialogShow: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        isFirstSashDialogShow.value = true
    }
}
