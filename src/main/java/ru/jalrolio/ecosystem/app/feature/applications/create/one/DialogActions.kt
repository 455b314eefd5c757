/*
 * A dialog's cancel and confirm buttons in one row. Each button has weight 1f, so after the 8.dp
 * spacer is taken out they split the remaining width equally.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton

/**
 * Cancel and confirm buttons of a dialog, side by side in equal widths.
 */
@Composable
fun DialogActions(
    cancelText: String,
    confirmText: String,
    onCancelClick: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // Padding comes after fillMaxWidth, so the 16.dp inset lies inside the full width.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        BlueOutlineButton(text = cancelText, onClick = onCancelClick, modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(8.dp))
        // The filled confirm button sits at the end. Both callbacks are passed through unchanged.
        BlueFilledButton(text = confirmText, modifier = Modifier.weight(1f), onClick = onConfirmClick)
    }
}
