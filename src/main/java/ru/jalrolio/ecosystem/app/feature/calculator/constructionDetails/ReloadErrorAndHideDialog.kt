/*
 * Closes the error dialog after running the stored error's reload action. Both states are shared
 * with the caller.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.MutableState
import ru.jalrolio.ecosystem.library.utils.ErrorState

internal class ReloadErrorAndHideDialog(
    val errorData: MutableState<ErrorState?>,
    val isShowErrorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // If no error is stored, the reload is skipped, but the dialog flag below is still set to
        // false.
        errorData.value?.let {
            it.onReload()
        }
        isShowErrorDialog.value = false
    }
}
