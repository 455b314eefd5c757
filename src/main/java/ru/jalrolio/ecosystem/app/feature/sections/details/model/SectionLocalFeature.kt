/*
 * Pairs a drawable resource ID with a display name for one local feature.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details.model

import androidx.annotation.DrawableRes

data class SectionLocalFeature(
    @DrawableRes val imageRes: Int,
    val name: String
)
