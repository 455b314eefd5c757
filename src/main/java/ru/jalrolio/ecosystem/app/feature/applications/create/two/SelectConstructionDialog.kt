/*
 * Shows a modal dialog where the user picks one of two ways to add a construction, then passes the
 * choice back through one of two callbacks. SelectConstructionDialog holds a single boolean
 * selection and draws two SelectedItem rows that read and set it, so one row is checked at a time.
 * The caller hears nothing until Next is pressed; the close icon and a dismiss request call
 * dialogClose instead. Closing after Next is left to the caller, because the button only calls the
 * chosen callback.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText

@Composable
fun SelectConstructionDialog(
    onAddSavedClick: () -> Unit,
    onAddManuallyClick: () -> Unit,
    dialogClose: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the card's fixed 480dp width apply instead of the
    // platform's default dialog width.
    Dialog(onDismissRequest = dialogClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // true: add a saved construction, false: create one manually
        var selectedAddingType by rememberSaveable { mutableStateOf(true) }

        Card(
            modifier = Modifier
                .width(480.dp)
                .vekaBorder(),
            shape = RectangleShape,
            backgroundColor = Color.White
        ) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all row width left over after the 48dp close box,
                    // so long titles wrap instead of pushing the icon out.
                    Text(
                        text = stringResource(R.string.createApplication_stageTwo_addConstructionMethodDialog_title),
                        modifier = Modifier.weight(1f),
                        color = darkBlue,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = VekaCera.fontFamily
                    )
                    // The 48dp box reserves space at the row end and the icon is aligned to its
                    // end edge; only the 24dp icon itself responds to clicks.
                    Box(modifier = Modifier.size(48.dp)) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .size(24.dp)
                                .clickable(onClick = dialogClose),
                            tint = gray
                        )
                    }
                }

                Spacer(Modifier.height(16.dp))

                // The two rows get opposite isSelected values from one boolean, so they can never
                // both be checked. Clicking the row that is already selected assigns the same
                // value again, so a choice cannot be cleared.
                SelectedItem(
                    title = stringResource(R.string.createApplication_stageTwo_addConstructionMethodDialog_saved),
                    isSelected = selectedAddingType,
                    onItemClick = { selectedAddingType = true }
                )

                Spacer(Modifier.height(16.dp))

                SelectedItem(
                    title = stringResource(R.string.createApplication_stageTwo_addConstructionMethodDialog_create),
                    isSelected = !selectedAddingType,
                    onItemClick = { selectedAddingType = false }
                )

                Spacer(Modifier.height(20.dp))

                // The choice is read when the button is clicked. For example, after tapping the
                // second row, selectedAddingType is false and Next calls onAddManuallyClick.
                BlueFilledButton(
                    text = stringResource(R.string.common_next),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { if (selectedAddingType) onAddSavedClick() else onAddManuallyClick() }
                )
            }
        }
    }
}

@Composable
private fun SelectedItem(title: String, isSelected: Boolean, onItemClick: () -> Unit) {
    // The interaction source is remembered so the same instance survives recomposition and the
    // ripple state is not reset on each redraw.
    val source = remember { MutableInteractionSource() }
    // The whole 56dp bordered box is the click target, with a bounded ripple in the theme's
    // secondary color, so tapping the title text selects the row too.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .border(1.dp, borderColor)
            .clickable(
                interactionSource = source,
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.secondary
                ),
                onClick = onItemClick
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BodyText(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 8.dp),
                fontSize = 16.sp,
                color = darkBlue
            )
            // onCheckedChange ignores the new checked value and just calls onItemClick. A tap on
            // the checkbox therefore acts like a tap on the row: it can select the item but never
            // uncheck it.
            VekaBlueCheckbox(
                checked = isSelected,
                modifier = Modifier.padding(12.dp),
                onCheckedChange = { onItemClick() }
            )
        }
    }
}

@Preview
@Composable
fun PreviewSelectConstructionDialog() {
    // Three no-op lambdas let the dialog render in the preview; its buttons and close icon do
    // nothing there.
    SelectConstructionDialog({}, {}, {})
}
