/*
 * Renders a card with a title, a "show all" link and a horizontal row of selectable
 * construction-type tiles. ConstructionsCard keeps no selection state of its own. It compares each
 * item's id with selectedId and passes the clicked item's id out through onConstructionTypeClick,
 * so the highlight only moves once the caller supplies the new selectedId. Each tile animates its
 * background, border and image tint between the selected and unselected colors with one shared 250
 * ms linear transition.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue10
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.image.CoilImage

/**
 * Selection is controlled entirely by the caller. If selectedId matches no item, no tile is
 * highlighted, and if several items share that id, every one of them is. An empty constructions
 * list still shows the header with an empty row.
 */
@Composable
fun ConstructionsCard(
    constructions: List<ConstructionTypeItem>,
    selectedId: Int,
    onConstructionTypeClick: (id: Int) -> Unit,
    modifier: Modifier = Modifier,
    onShowAllClick: () -> Unit = {},
) {
    Card(
        modifier = modifier.vekaBorder(),
        shape = RectangleShape,
    ) {
        // The two padding calls combine, so the content gets 8 dp at the top, 24 dp at the bottom
        // and 24 dp on each side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp, bottom = 24.dp)
                .padding(horizontal = 24.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.calculator_block_constructions_title),
                    modifier = Modifier.weight(1f),
                    color = darkBlue,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = VekaCera.fontFamily
                )
                // Opens the list of all construction types.
                Text(
                    text = stringResource(id = R.string.calculator_showAll),
                    modifier = Modifier.clickable(onClick = onShowAllClick),
                    color = vekaBlue,
                    fontSize = 16.sp,
                    fontFamily = VekaCera.fontFamily
                )
            }
            // Because the Column fills the card's height, this weighted spacer takes up any extra
            // height and pushes the tile row to the bottom edge.
            Spacer(Modifier.weight(1f))

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(constructions) { item ->
                    val isSelected = selectedId == item.id
                    // Keying remember on the callback and the item keeps the same lambda across
                    // recompositions. A new item or a new callback creates a fresh lambda that
                    // captures the current id.
                    val onClick = remember(onConstructionTypeClick, item) {
                        { onConstructionTypeClick.invoke(item.id) }
                    }
                    ConstructionTypeItem(
                        construction = item,
                        isSelected = isSelected,
                        onConstructionTypeClick = onClick
                    )
                }
            }
        }
    }
}

@Composable
fun ConstructionTypeItem(
    construction: ConstructionTypeItem,
    isSelected: Boolean,
    onConstructionTypeClick: () -> Unit,
) {
    // One spec is shared by all three color animations so they start and finish together: 250 ms
    // long, no delay, linear easing.
    val spec = tween<Color>(250, 0, LinearEasing)
    val backgroundColor by animateColorAsState(
        if (isSelected) vekaBlue10 else Color.Transparent,
        spec
    )
    val borderColorState by animateColorAsState(
        if (isSelected) vekaBlue else borderColor,
        spec
    )
    val imageColor by animateColorAsState(if (isSelected) vekaBlue else gray, spec)
    // Remembered so the press and ripple state of this tile survives recomposition instead of
    // being reset each frame.
    val source = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = source,
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.secondary
                ),
                onClick = onConstructionTypeClick
            )
            .size(56.dp)
            .background(backgroundColor)
            .border(width = 1.dp, borderColorState)
    ) {
        // The image is centered in the tile, and its tint follows the animated imageColor, so it
        // moves toward vekaBlue when the tile is selected and toward gray otherwise.
        CoilImage(
            modifier = Modifier.align(Alignment.Center),
            imageSource = construction.imageUrl,
            imageSize = 36,
            tint = imageColor
        )
    }
}

@Preview
@Composable
fun ConstructionsCardPreview() = VekaTheme {
}
