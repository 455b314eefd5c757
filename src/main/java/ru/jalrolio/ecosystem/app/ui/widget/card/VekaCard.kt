/*
 * Card layouts built on one background chain: white fill, the app border, then 24 dp padding, all
 * applied after the caller's modifier. VekaCard stacks a title above the content in a column.
 * VekaExtendedCard puts the title in a row with trailing actions above the content.
 */
package ru.jalrolio.ecosystem.app.ui.widget.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText

/** A white card with the app's border and inner padding. */
fun Modifier.vekaCardBackground(): Modifier = background(Color.White).vekaBorder().padding(24.dp)

/**
 * The caller's modifier comes first, so sizes or margins set there sit outside the fill and the
 * border. The padding is applied last and so lies inside the border. The content follows the title
 * with no spacing between them.
 */
@Composable
fun VekaCard(
    title: String,
    modifier: Modifier = Modifier,
    titleSize: TextUnit = 24.sp,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.vekaCardBackground()) {
        TitleText(text = title, fontSize = titleSize)
        content()
    }
}

/** A card whose title row carries [actions] at its end. */
@Composable
fun VekaExtendedCard(
    title: String,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.vekaCardBackground()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weighted children are measured after the others, so the actions get their width
            // first. The title takes what is left and wraps rather than pushing the actions out of
            // the row.
            TitleText(text = title, modifier = Modifier.weight(1f))
            actions()
        }
        content()
    }
}
