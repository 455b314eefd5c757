/*
 * Draws a checkbox with a text label beside it, where the whole row, not just the box, is the tap
 * target. The String overload wraps its label in an AnnotatedString and delegates to the
 * AnnotatedString overload, which does the layout. Checked state is owned by the caller: the row
 * only reports the flipped value through onCheckedChange. Passing null for that callback makes the
 * row non-interactive.
 */
package ru.jalrolio.ecosystem.app.ui.widget.checkbox

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText

/**
 * Convenience overload that forwards every argument, mapping labelFontSize onto fontSize.
 */
@Composable
fun LabelledCheckBox(
    label: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    checkBoxSize: Dp = 16.dp,
    labelFontSize: TextUnit = 12.sp,
    onCheckedChange: ((Boolean) -> Unit)?,
) = LabelledCheckBox(
    label = AnnotatedString(label),
    checked = checked,
    modifier = modifier,
    checkBoxSize = checkBoxSize,
    fontSize = labelFontSize,
    onCheckedChange = onCheckedChange,
)

/**
 * The checked value is never stored here, so the caller must feed the new value back in for the
 * box to change.
 */
@Composable
fun LabelledCheckBox(
    label: AnnotatedString,
    checked: Boolean,
    modifier: Modifier = Modifier,
    checkBoxSize: Dp = 16.dp,
    fontSize: TextUnit = 12.sp,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    // Modifier order matters: clip comes before clickable, so the press indication is cut to the
    // small shape. Padding comes after clickable, so the padded margin is also tappable.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .then(
                if (onCheckedChange != null) {
                    // Attached only when a callback exists, so a null callback leaves the row with
                    // no click handling and no press indication.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = LocalIndication.current,
                        onClick = remember(onCheckedChange, checked) {
                            { onCheckedChange(!checked) }
                        }
                    )
                } else {
                    Modifier
                }
            )
            .requiredHeight(ButtonDefaults.MinHeight)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Gets no callback of its own because taps are handled once, by the enclosing row.
        VekaBlueCheckbox(
            checked = checked,
            onCheckedChange = null,
            size = checkBoxSize,
        )
        // Fixed 12 dp gap between the box and the label, independent of checkBoxSize.
        Spacer(Modifier.size(12.dp))
        BodyText(
            text = label.toString(),
            fontSize = fontSize,
            color = darkBlue,
        )
    }
}

/**
 * Interactive preview with two labelled checkboxes, the second wrapped in extra padding. Two more
 * checkboxes toggle whether each one accepts taps.
 */
@Preview
@Composable
fun LabelledCheckboxPreview() = VekaTheme {
    var checked1 by remember { mutableStateOf(true) }
    var checked1Enabled by remember { mutableStateOf(true) }
    var checked2 by remember { mutableStateOf(true) }
    var checked2Enabled by remember { mutableStateOf(true) }

    // A disabled entry passes a null callback, which shows the non-clickable path of
    // LabelledCheckBox.
    val checkedChange1: ((Boolean) -> Unit)? =
        if (checked1Enabled) { { checked1 = it } } else null

    val checkedChange2: ((Boolean) -> Unit)? =
        if (checked2Enabled) { { checked2 = it } } else null

    DemoSurface {
        Column {
            BodyText("No spacer")
            LabelledCheckBox(
                label = "UX/UI-Дизайнер",
                checked = checked1,
                onCheckedChange = checkedChange1,
            )
            BodyText("Spaced")
            LabelledCheckBox(
                label = "UX/UI-Дизайнер",
                checked = checked2,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 32.dp, bottom = 8.dp),
                onCheckedChange = checkedChange2,
            )
            // These toggles switch the callbacks above between a state setter and null.
            Row {
                BodyText("Toggle enabled:")
                DemoCheckbox(
                    checked = checked1Enabled,
                    text = "First",
                    onCheckedChange = { checked1Enabled = it },
                )
                Spacer(modifier = Modifier.size(8.dp))
                DemoCheckbox(
                    checked = checked2Enabled,
                    text = "Second",
                    onCheckedChange = { checked2Enabled = it },
                )
            }
        }
    }
}
