/*
 * Loads three weights of one font from app resources into a single family.
 */
package ru.jalrolio.ecosystem.app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import ru.jalrolio.ecosystem.app.R

object VekaCera {
    /**
     * No weight given, so Compose treats this as normal weight.
     */
    val normal = Font(R.font.veka_cera_normal)

    val bold = Font(R.font.veka_cera_bold, FontWeight.Bold)

    val light = Font(R.font.veka_cera_light, FontWeight.Light)

    val fontFamily = FontFamily(normal, bold, light)
}
