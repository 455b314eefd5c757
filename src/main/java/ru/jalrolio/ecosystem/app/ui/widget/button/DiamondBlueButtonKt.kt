/*
 * Draws a clickable diamond-shaped Card with a blue background, a white ripple on press and
 * caller-supplied content. The diamond is a cut-corner shape whose cut is half the side length.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue

/**
 * Ромбовидная кнопка с синим фоном. При нажатии эффект ряби.
 *
 * Применение:
 *     DiamondBlueButton(size = 24.dp, onClick = { ... }) {
 *         Icon(...)
 *     }
 *
 *
 * @param[size] размер со всех сторон
 * @param[onClick] колбек
 * @param[content] контент внутри кнопки
 */
@Composable
fun DiamondBlueButton(
    modifier: Modifier = Modifier,
    size: Dp,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // clip comes before clickable so the ripple is drawn inside the diamond. size then fixes both
    // sides, and the same shape is given to Card so its background and shadow also follow the
    // diamond. For example, size = 24.dp cuts 12.dp from each corner, so the cuts meet at the edge
    // midpoints. remember keeps one interaction source across recompositions.
    Card(
        modifier = modifier
            .clip(CutCornerShape(size / 2))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            )
            .size(size),
        shape = CutCornerShape(size / 2),
        backgroundColor = vekaBlue,
        content = content
    )
}
