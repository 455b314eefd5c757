/*
 * Draws a full-width, bordered row with a text label on the left and a styled Material switch on
 * the right. The composable keeps no state of its own. It shows whatever isChecked the caller
 * passes in and reports toggles through onCheckedChange, so the caller must store the new value
 * and recompose.
 */
package ru.jalrolio.ecosystem.app.ui.widget.switcher

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.ui.theme.BorderColor
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.DarkGray
import ru.jalrolio.ecosystem.app.ui.theme.LightGray
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera

@Composable
fun VekaSwitch(
    isChecked: Boolean,
    onCheckedChange: ((isChecked: Boolean) -> Unit)?,
    text: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its entries act outside the fixed 64dp height, border
    // and padding. The border is applied before the padding, so it outlines the whole 64dp box.
    // The 20dp of vertical padding on each side leaves 24dp for the content.
    val commonModifier = modifier
        .fillMaxWidth()
        .height(64.dp)
        .border(1.dp, BorderColor)
        .padding(horizontal = 16.dp, vertical = 20.dp)

    Row(
        modifier = commonModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width the switch doesn't use, which pushes the switch
        // to the row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = DarkBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = VekaCera.fontFamily
        )
        // Checked uses the same blue for thumb and track. Unchecked uses a light thumb on a dark
        // track.
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = VekaBlue,
                checkedTrackColor = VekaBlue,
                uncheckedThumbColor = LightGray,
                uncheckedTrackColor = DarkGray
            )
        )
    }
}
