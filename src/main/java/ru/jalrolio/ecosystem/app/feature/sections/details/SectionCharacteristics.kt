/*
 * Builds a card that lists an optional energy-efficiency row followed by one name/value row per
 * characteristic. SectionCharacteristicsContent drives the other composables in this file. Each
 * row splits its width 2:1 between a label side and a value side, and the label side ends in a
 * line made of two dividers. EnergyEfficiencyItem holds its own tooltip-visibility flag: the
 * question icon sets it, and the dismiss callback passed to EnergyEfficiencyTooltip clears it.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.sections.EnergyEfficiency
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.widget.card.VekaCard
import ru.jalrolio.ecosystem.app.ui.widget.layout.weightedWidthIn
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText
import ru.jalrolio.ecosystem.library.entities.common.Characteristic
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency

/**
 * Puts a 24dp gap under the card title, then stacks the rows top-to-start; the energy row, when
 * present, always comes before the characteristic rows.
 */
@Composable
fun SectionCharacteristicsContent(
    modifier: Modifier = Modifier,
    energyEfficiency: EnergyEfficiency?,
    characteristics: List<Characteristic>
) {
    VekaCard(title = stringResource(R.string.section_characteristics), modifier = modifier) {
        Spacer(modifier = Modifier.height(24.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null energyEfficiency skips the row entirely; with an empty characteristics list
            // as well, the card shows only its title and the spacer.
            energyEfficiency?.let { EnergyEfficiencyItem(energyEfficiency = it) }
            characteristics.forEach { characteristic ->
                val context = LocalContext.current
                SectionCharacteristicItem(
                    name = characteristic.name.toString(context),
                    value = characteristic.value.toString(context)
                )
            }
        }
    }
}

/**
 * Same two-column layout as SectionCharacteristicItem, but the value column holds the
 * EnergyEfficiency composable instead of text, and the label carries a help icon.
 */
@Composable
fun EnergyEfficiencyItem(energyEfficiency: EnergyEfficiency) {
    // Weights 2 and 1 give the label side two thirds of the width: in a 300dp row, 200dp for the
    // label side and 100dp for the class badge.
    Row(verticalAlignment = Alignment.Bottom) {
        Row(modifier = Modifier.weight(2f), verticalAlignment = Alignment.Bottom) {
            Text(
                text = stringResource(R.string.section_visualInfo_energy),
                modifier = Modifier.weightedWidthIn(maxWeight = 0.7f),
                color = primaryTextColor,
                fontSize = 12.sp,
                fontFamily = VekaCera.fontFamily
            )

            Box(contentAlignment = Alignment.TopStart) {
                // Remembered per composition of this item, so the tooltip starts hidden again
                // whenever the item leaves and re-enters the composition.
                var tooltipShowed by remember { mutableStateOf(false) }

                // Clipping before clickable keeps the ripple inside the 16dp circle; the 8dp
                // horizontal padding lies outside the clickable area.
                Image(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .clip(CircleShape)
                        .size(16.dp)
                        .clickable { tooltipShowed = true },
                    painter = painterResource(id = R.drawable.ic_question),
                    contentDescription = null
                )

                EnergyEfficiencyTooltip(
                    visible = tooltipShowed,
                    onDismiss = { tooltipShowed = false }
                )
            }

            // The weighted divider takes whatever width the label and icon leave, and the fixed
            // 60dp divider keeps at least 60dp of line after them.
            Divider(
                modifier = Modifier.weight(1f),
                color = borderColor,
                thickness = 1.dp
            )
            Divider(
                modifier = Modifier.width(60.dp),
                color = borderColor,
                thickness = 1.dp
            )
        }

        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            EnergyEfficiency(
                modifier = Modifier.padding(start = 12.dp),
                fontSize = 11.sp,
                energyClass = energyEfficiency
            )
        }
    }
}

@Composable
fun EnergyEfficiencyTooltip(
    visible: Boolean,
    onDismiss: () -> Unit
) {
    // Visibility and dismissal are forwarded to VekaTooltip, so both the close button below and
    // VekaTooltip itself can hide the tooltip through the same onDismiss.
    VekaTooltip(visible = visible, onDismiss = onDismiss) {
        val density = LocalDensity.current
        // Radius and arrow height are converted to pixels with the current density before
        // tooltipShape builds the outline.
        val borderRadius = with(density) { 28.dp.toPx() }
        val arrowHeight = with(density) { 10.dp.toPx() }
        val tooltipShape = tooltipShape(borderRadius, arrowHeight)
        // A 1dp border is drawn only below Android Q (API 29); from Q on the width is 0dp and only
        // the shadow outlines the shape.
        val borderWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 0.dp else 1.dp
        // Shadow, border and background all use the same shape and are applied before padding, so
        // they cover the padded area. Because widthIn comes after padding, it limits the content:
        // 280–340dp of content plus 28dp of horizontal padding gives 308–368dp overall.
        Row(
            modifier = Modifier
                .shadow(8.dp, tooltipShape)
                .border(borderWidth, borderColor, tooltipShape)
                .background(Color.White, tooltipShape)
                .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 22.dp)
                .widthIn(min = 280.dp, max = 340.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AccurateText(
                text = stringResource(id = R.string.sectionDetails_popup_message),
                color = darkBlue,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.width(12.dp))
            // A 24dp clickable box around the 16dp icon makes the close target larger than the
            // icon, and clicking it calls onDismiss directly.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(RectangleShape)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = gray
                )
            }
        }
    }
}

/**
 * Each row adds 14dp of top padding, so the first characteristic row is also spaced from whatever
 * is above it.
 */
@Composable
fun SectionCharacteristicItem(name: String, value: String) {
    Row(
        modifier = Modifier.padding(top = 14.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        Row(modifier = Modifier.weight(2f), verticalAlignment = Alignment.Bottom) {
            // Together with the 12dp spacer, the name's width cap leaves room for the two dividers
            // to form the leader line before the value column.
            AccurateText(
                text = name,
                modifier = Modifier.weightedWidthIn(maxWeight = 0.8f),
                color = primaryTextColor,
                fontSize = 12.sp
            )

            Spacer(modifier = Modifier.width(12.dp))

            Divider(
                modifier = Modifier.weight(1f),
                color = borderColor,
                thickness = 1.dp
            )
            Divider(
                modifier = Modifier.width(60.dp),
                color = borderColor,
                thickness = 1.dp
            )
        }
        // Takes the remaining third of the row; the 12dp start padding separates the value from
        // the end of the divider line.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            text = value,
            color = darkBlue,
            fontSize = 12.sp,
            fontFamily = VekaCera.fontFamily
        )
    }
}

/**
 * Previews the empty case: no energy row and no characteristic rows.
 */
@Preview
@Composable
fun SectionCharacteristicsContentPreview() {
    VekaTheme {
        SectionCharacteristicsContent(energyEfficiency = null, characteristics = emptyList())
    }
}
