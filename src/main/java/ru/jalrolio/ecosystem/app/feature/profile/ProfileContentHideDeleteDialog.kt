/*
 * Builds a remembered callback that closes the delete-account dialog by clearing the caller's
 * isDeleteDialogShow flag.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun rememberHideDeleteDialog(
    isDeleteDialogShow: MutableState<Boolean>
): () -> Unit = remember {
    {
        isDeleteDialogShow.value = false
    }
}
