/*
 * Draws a checkbox with a diamond outline in Compose and two fixed colour variants of it.
 * VekaCheckbox keeps no state: the caller passes checked and must feed back the value sent to
 * onCheckedChange, or nothing visibly changes. When checked, a fill in selectedBorderColor fades
 * in and a checkmark tinted checkedColor appears on top of it. The two previews show both variants
 * checked inside VekaTheme.
 */
package ru.jalrolio.ecosystem.app.ui.widget.checkbox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.Gray
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme

/**
 * White border and white fill when checked, so the checkmark shows blue on white.
 */
@Composable
fun VekaWhiteCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    onCheckedChange: ((Boolean) -> Unit)? = {}
) = VekaCheckbox(
    checked = checked,
    modifier = modifier,
    size = size,
    selectedBorderColor = Color.White,
    unselectedBorderColor = Color.White,
    checkedColor = VekaBlue,
    onCheckedChange = onCheckedChange
)

/**
 * Blue border and blue fill when checked, with a white checkmark.
 */
@Composable
fun VekaBlueCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    onCheckedChange: ((Boolean) -> Unit)? = {}
) = VekaCheckbox(
    checked = checked,
    modifier = modifier,
    size = size,
    selectedBorderColor = VekaBlue,
    unselectedBorderColor = VekaBlue,
    checkedColor = Color.White,
    onCheckedChange = onCheckedChange
)

@Composable
fun VekaCheckbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    selectedBorderColor: Color = Color.White,
    unselectedBorderColor: Color = Gray,
    checkedColor: Color = Color.Black,
    onCheckedChange: ((Boolean) -> Unit)? = {}
) {
    // Both variants pass the same colour twice, so the border only changes with state in direct
    // calls, such as the defaults going from Gray to White.
    val borderColor = if (checked) selectedBorderColor else unselectedBorderColor
    // A 50 percent cut on every corner meets at the midpoints, giving a diamond.
    val shape = CutCornerShape(50)
    // A 32dp box gets 8dp padding and a 16dp icon area; a 24dp box gets 4dp padding, which also
    // leaves 16dp.
    val paddingIcon = if (size >= 32.dp) 8.dp else 4.dp
    var boxModifier = modifier
        .size(size)
        .border(2.dp, borderColor, shape)
        .clip(shape)
        .background(Color.White)
    // Passing null leaves the box unclickable; the default empty lambda keeps it clickable, but a
    // click does nothing.
    if (onCheckedChange != null) {
        // Sends the inverted value; the box redraws only when the caller passes the new checked
        // back.
        boxModifier = boxModifier.clickable(onClick = { onCheckedChange(!checked) })
    }
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        val animationDuration = 150
        // Drawn first, so the fill sits beneath the checkmark and is clipped to the diamond.
        AnimatedVisibility(
            visible = checked,
            enter = fadeIn(animationSpec = tween(animationDuration)),
            exit = fadeOut(animationSpec = tween(animationDuration))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(selectedBorderColor)
            )
        }
        // No enter or exit is given, so the library's default transitions apply here instead of
        // the 150 ms fades.
        AnimatedVisibility(
            visible = checked
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_checkmark),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingIcon),
                tint = checkedColor
            )
        }
    }
}

@Preview
@Composable
fun VekaWhiteCheckboxPreview() = VekaTheme {
    VekaWhiteCheckbox(checked = true)
}

@Preview
@Composable
fun VekaBlueCheckboxPreview() = VekaTheme {
    VekaBlueCheckbox(checked = true)
}
