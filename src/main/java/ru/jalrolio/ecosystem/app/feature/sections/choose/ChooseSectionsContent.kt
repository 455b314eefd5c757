/*
 * Draws a four-per-row grid of selectable section cards, each with a square preview image and a
 * checkbox overlay, the section name, a fold-count line with an optional energy class, and a short
 * description. ChooseSectionsContent passes the list to FixedHeightTable, which builds one card
 * per item, and turns each card's click into a call with that section's id. Selection is only
 * shown here from each item's isSelected flag, so the caller must supply a new list for a click to
 * show as a change.
 */
package ru.jalrolio.ecosystem.app.feature.sections.choose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.jalrolio.ecosystem.app.feature.sections.EnergyEfficiency
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.app.ui.widget.layout.FixedHeightTable
import ru.jalrolio.ecosystem.library.R

@Composable
fun ChooseSectionsContent(
    sections: List<ChooseSectionItem>,
    onSectionClick: (Int) -> Unit
) {
    FixedHeightTable(
        items = sections,
        modifier = Modifier.fillMaxSize(),
        itemsInRow = 4,
        contentPadding = PaddingValues(32.dp),
    ) {
        // The click lambda takes no parameter, so it here is still the current item, and the
        // caller gets the section's id, not its list position.
        ChooseSectionItemContent(
            item = it,
            onSectionClick = { onSectionClick(it.section.id) }
        )
    }
}

@Composable
private fun ChooseSectionItemContent(
    item: ChooseSectionItem,
    onSectionClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .vekaBorder(),
        shape = RectangleShape,
    ) {
        // Putting clickable before padding makes the padded area part of the touch target. The
        // remembered interaction source stays the same across recompositions, so a ripple in
        // progress is not reset.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onSectionClick
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {
                // With aspectRatio(1f) the image is a square as wide as the card. FillHeight
                // scales the picture to that height, so a wide picture is cut at the sides and a
                // tall one leaves gaps. The null contentDescription marks it as decorative.
                AsyncImage(
                    model = item.section.previewUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(1f)
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillHeight,
                )
                // No change handler is passed, so selection can change only through the card's
                // click handler above.
                VekaBlueCheckbox(
                    checked = item.isSelected,
                    modifier = Modifier.align(Alignment.TopEnd),
                    onCheckedChange = null
                )
            }
            // Upper-casing with the current locale follows that language's casing rules, not a
            // fixed one.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = item.section.name.toUpperCase(Locale.current),
                color = VekaBlue,
                fontSize = 18.sp,
                fontFamily = VekaCera.fontFamily
            )
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .height(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text stays empty unless both foldsCount and fold are present. The count
                // picks the plural form for the device language, and fold is put into it. The
                // weight gives this text the rest of the row, which pushes any energy badge to the
                // end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = if (item.section.foldsCount == null || item.section.fold == null) ""
                    else pluralStringResource(
                        id = R.plurals.section_foldCount,
                        count = item.section.foldsCount,
                        formatArgs = *arrayOf(item.section.fold)
                    ),
                    color = VekaBlue,
                    fontSize = 12.sp,
                    fontFamily = VekaCera.fontFamily
                )
                // Because the row has a fixed 24dp height, cards with and without a badge keep the
                // same height.
                if (item.section.energyEfficiency != null) {
                    EnergyEfficiency(
                        fontSize = 12.sp,
                        energyClass = item.section.energyEfficiency
                    )
                }
            }
            // A null description shows as empty text. Two lines at most keep long descriptions
            // from making the card taller.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = item.section.description.orEmpty(),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 12.sp,
                maxLines = 2
            )
        }
    }
}
