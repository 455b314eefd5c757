/*
 * Shows a dialog where the user picks one of three ConnectionType values and reports the pick only
 * when confirmed. ConnectionTypeDialog holds the pending choice in its own state and draws one
 * ConnectionTypeChooseItem per option. Each row sends taps back through onItemClick, which updates
 * that state so the checkmarks redraw. Dismissing the dialog or pressing cancel calls dialogClose
 * and discards the pending choice.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.feature.applications.create.model.ConnectionType

/**
 * selectedConnectionType only seeds the pending choice on first composition, because the saved
 * state has no keys; a later change to the argument while the dialog is shown does not reset it.
 */
@Composable
fun ConnectionTypeDialog(
    selectedConnectionType: ConnectionType,
    onConfirmClick: (type: ConnectionType) -> Unit,
    dialogClose: () -> Unit
) {

    Dialog(
        onDismissRequest = dialogClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The fixed list sets the row order: phone, email, then both.
        val list = remember {
            listOf(ConnectionType.PHONE, ConnectionType.EMAIL, ConnectionType.BOTH)
        }
        // rememberSaveable keeps the pending choice across configuration changes, so the value
        // must be storable by the default saver.
        val selectedType = rememberSaveable {
            mutableStateOf(selectedConnectionType)
        }
        Card(
            modifier = Modifier.vekaBorder(),
            shape = RectangleShape,
            backgroundColor = Color.White
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight(0.5f)
            ) {
                // weight(1f) gives the list only the height left after DialogActions is measured,
                // so the buttons stay visible and the list scrolls instead.
                Box(modifier = Modifier
                    .weight(1f)
                ) {
                    LazyColumn(
                        state = rememberLazyListState(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp)
                    ) {
                        // A row shows as checked only when its item equals the pending choice, so
                        // at most one row is checked at a time.
                        items(list) { item ->
                            ConnectionTypeChooseItem(
                                item = item,
                                isSelected = selectedType.value == item,
                                onItemClick = { selectedType.value = item }
                            )
                        }
                    }
                }

                // Confirm passes the pending choice to the caller, and cancel only calls
                // dialogClose; neither one resets selectedType.
                DialogActions(
                    cancelText = stringResource(id = R.string.common_cancel),
                    confirmText = stringResource(id = R.string.createApplication_stageOne_prefferedContactDialog_confirm),
                    onCancelClick = { dialogClose.invoke() },
                    onConfirmClick = { onConfirmClick.invoke(selectedType.value) }
                )
            }
        }
    }
}

/**
 * Holds no selection state of its own; the caller decides isSelected and what a tap does.
 */
@Composable
fun ConnectionTypeChooseItem(
    item: ConnectionType,
    isSelected: Boolean,
    onItemClick: () -> Unit
) {
    // Remembering the interaction source keeps the ripple's press state across recompositions of
    // the row.
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .border(width = 1.dp, color = borderColor)
            .clickable(
                interactionSource = source,
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.secondary
                ),
                onClick = onItemClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.toStringValue(),
                modifier = Modifier
                    .weight(1f),
                color = darkBlue,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = VekaCera.fontFamily
            )
            Spacer(modifier = Modifier.width(16.dp))
            // onCheckedChange ignores the new boolean and calls onItemClick, so tapping a checked
            // box keeps that item selected instead of clearing it.
            VekaBlueCheckbox(
                checked = isSelected,
                onCheckedChange = {
                    onItemClick()
                }
            )
        }
    }
}
