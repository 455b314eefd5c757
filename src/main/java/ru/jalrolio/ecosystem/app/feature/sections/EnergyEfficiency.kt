/*
 * Shows an energy efficiency class as a small bold white label on a colored background, with the
 * color picked for each class by a private mapping. Callers pass the class and may override the
 * modifier and font size.
 */
package ru.jalrolio.ecosystem.app.feature.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit

import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.rankA3Plus
import ru.jalrolio.ecosystem.app.ui.theme.rankA2Plus
import ru.jalrolio.ecosystem.app.ui.theme.rankAPlus
import ru.jalrolio.ecosystem.app.ui.theme.rankA
import ru.jalrolio.ecosystem.app.ui.theme.rankB
import ru.jalrolio.ecosystem.app.ui.theme.rankC
import ru.jalrolio.ecosystem.app.ui.theme.rankD
import ru.jalrolio.ecosystem.library.entities.common.EnergyEfficiency

@Composable
fun EnergyEfficiency(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    energyClass: EnergyEfficiency
) {
    Text(
        text = "$energyClass",
        modifier = modifier
            .background(getEnergyClassColor(energyClass))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        fontFamily = VekaCera.fontFamily
    )
}

/**
 * This when has no else branch, so it compiles only while these cases cover every EnergyEfficiency
 * value; a new value needs a color here.
 */
private fun getEnergyClassColor(energyClass: EnergyEfficiency): Color = when (energyClass) {
    EnergyEfficiency.A3plus -> rankA3Plus
    EnergyEfficiency.A2plus -> rankA2Plus
    EnergyEfficiency.Aplus -> rankAPlus
    EnergyEfficiency.A -> rankA
    EnergyEfficiency.B -> rankB
    EnergyEfficiency.C -> rankC
    EnergyEfficiency.D -> rankD
}
