/*
 * Builds the toolbar for picking solutions to compare: a title, a compare button, a cancel button
 * and, on wide layouts, a select-all checkbox. The caller supplies the button text, enabled and
 * checked states, and receives clicks and checkbox changes through the callbacks.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.choose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.LabelledCheckBox
import ru.jalrolio.ecosystem.app.ui.widget.toolbar.VekaToolbar

/**
 * The checkbox is controlled: it shows selectAllChecked and only reports new values, so the caller
 * must feed the change back for it to move.
 */
@Composable
internal fun ChooseSolutionsToolbar(
    compareButtonText: String,
    isCompareEnabled: Boolean,
    selectAllChecked: Boolean,
    onSelectAllChanged: (Boolean)->Unit,
    onAddToComparison: ()->Unit,
    onCancelSelection: ()->Unit,
) {
    // Starts true, but the box below sets it from the measured width on every composition, so the
    // width decides the result.
    var isShowChooseAll by rememberSaveable { mutableStateOf(true) }
    BoxWithConstraints {
        // The "select all" checkbox only fits on wide layouts
        isShowChooseAll = maxWidth >= 960.dp

        VekaToolbar(
            title = stringResource(R.string.chooseSolutions_header_title),
            titleFontSize = 20.sp,
            contentArrangement = Arrangement.Start,
        ) {
            // This weighted spacer pushes the buttons away from the title; with the checkbox
            // shown, a second equal spacer splits the free space, placing the buttons midway
            // between title and checkbox.
            Spacer(Modifier.weight(1f))

            Row(verticalAlignment = Alignment.Top) {
                // Width is held between 172 and 216 dp, so a longer compare text wraps or clips
                // rather than widening the toolbar.
                BlueFilledButton(
                    text = compareButtonText,
                    modifier = Modifier.widthIn(min = 172.dp, max = 216.dp).height(48.dp),
                    enabled = isCompareEnabled,
                    onClick = onAddToComparison,
                )
                Spacer(Modifier.width(16.dp))

                BlueOutlineButton(
                    text = stringResource(R.string.chooseSolutions_header_cancel),
                    onClick = onCancelSelection,
                    modifier = Modifier.widthIn(min = 108.dp, max = 156.dp).height(48.dp),
                    horizontalPadding = 0.dp,
                )
            }

            if (isShowChooseAll) {
                Spacer(Modifier.weight(1f))
                // Without this branch the buttons sit at the far end, since only the first spacer
                // takes the free space.
                LabelledCheckBox(
                    label = stringResource(R.string.chooseSolutions_header_selectAll),
                    checked = selectAllChecked,
                    checkBoxSize = 22.dp,
                    onCheckedChange = onSelectAllChanged,
                )
            }
        }
    }
}
