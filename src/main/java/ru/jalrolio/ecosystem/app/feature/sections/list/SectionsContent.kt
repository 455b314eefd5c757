/*
 * Renders a grid of section cards and turns a tap on a card into a callback carrying that
 * section's id. SectionsContent hands the list to FixedHeightTable with four items per row and
 * builds each cell with SectionItemContent, passing a closure that forwards item.id to
 * onSectionClick. Each card shows a square preview image, the upper-cased name, an optional
 * fold-count line with an optional energy-efficiency badge, and up to two lines of description.
 * Missing optional text fields render as empty text rather than removing their slot.
 */
package ru.jalrolio.ecosystem.app.feature.sections.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.layout.FixedHeightTable
import ru.jalrolio.ecosystem.library.R

@Composable
fun SectionsContent(
    modifier: Modifier = Modifier,
    sections: List<SectionItem>,
    onSectionClick: (sectionId: Int) -> Unit,
) {
    // The item lambda captures each item, so the click callback reports that card's own id rather
    // than its position in the list.
    FixedHeightTable(
        items = sections,
        modifier = modifier.fillMaxSize(),
        itemsInRow = 4,
        contentPadding = PaddingValues(32.dp),
    ) { item ->
        SectionItemContent(
            item = item,
            onClick = {
                onSectionClick(item.id)
            }
        )
    }
}

@Composable
fun SectionItemContent(
    modifier: Modifier = Modifier,
    item: SectionItem,
    onClick: () -> Unit,
) {
    // Padding is applied before vekaBorder, so the 8dp horizontal and 12dp vertical gap lies
    // outside the border and separates neighbouring cards.
    Card(
        shape = RectangleShape,
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .vekaBorder(),
    ) {
        // Remembered so the same interaction source survives recomposition; creating a new one
        // each time would drop an in-progress press ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // clickable comes before padding(16.dp), so the whole card interior, padding included,
        // reacts to taps and the bounded ripple fills it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                    onClick = onClick
                )
                .padding(16.dp),
        ) {
            // aspectRatio(1f) makes the image as tall as the column is wide; FillHeight then
            // scales the picture to that height while keeping its proportions, so its width
            // follows the picture rather than the square.
            AsyncImage(
                model = item.previewUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillHeight,
            )
            // Upper-casing uses the current locale, so that locale's case rules apply to the name.
            Text(
                text = item.name.toUpperCase(Locale.current),
                modifier = Modifier.padding(top = 8.dp),
                color = vekaBlue,
                fontSize = 18.sp,
                fontFamily = VekaCera.fontFamily,
            )
            // The fixed 24dp height keeps this row the same size whether or not the fold text or
            // the badge is present.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .height(24.dp)
            ) {
                // Text appears only when both foldsCount and fold are non-null: foldsCount selects
                // the plural form and fold is passed as the format argument. Otherwise the empty
                // string still takes weight(1f), which pushes the badge to the row's end.
                Text(
                    text = if (item.foldsCount != null && item.fold != null) {
                        pluralStringResource(
                            R.plurals.section_foldCount,
                            item.foldsCount,
                            item.fold
                        )
                    } else {
                        ""
                    },
                    modifier = Modifier.weight(1f),
                    color = vekaBlue,
                    fontSize = 12.sp,
                    fontFamily = VekaCera.fontFamily,
                )

                // No badge is drawn when energyEfficiency is null.
                item.energyEfficiency
                    ?.let {
                        EnergyEfficiency(
                            fontSize = 12.sp,
                            energyClass = it
                        )
                    }
            }
            // A null description shows as empty text, and longer text is cut off after two lines.
            Text(
                text = item.description ?: "",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.primaryVariant,
                fontSize = 12.sp,
                fontFamily = VekaCera.fontFamily,
                maxLines = 2
            )
        }
    }
}
