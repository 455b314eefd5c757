/*
 * Builds the confirm handler for the delete-account dialog: a B2C user's profile is deleted at
 * once, and any other user gets a further confirmation dialog. It is rebuilt whenever isB2CUser or
 * viewModel changes.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.jalrolio.ecosystem.feature.profile.presentation.ProfileViewModel

@Composable
internal fun rememberOnDeleteConfirm(
    isB2CUser: Boolean,
    viewModel: ProfileViewModel,
    isConfirmAccountDialogShow: MutableState<Boolean>,
    isDeleteDialogShow: MutableState<Boolean>
): () -> Unit = remember(isB2CUser, viewModel) {
    {
        if (isB2CUser) {
            viewModel.deleteB2CProfile()
        } else {
            isConfirmAccountDialogShow.value = true
        }
        // This runs in both branches, so the first dialog never stays open behind the confirmation
        // dialog.
        isDeleteDialogShow.value = false
    }
}
