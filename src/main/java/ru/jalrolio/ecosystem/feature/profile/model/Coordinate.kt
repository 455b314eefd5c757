/*
 * Holds latitude and longitude as StringDesc text, not as numbers.
 */
package ru.jalrolio.ecosystem.feature.profile.model

import dev.icerock.moko.resources.desc.StringDesc

data class Coordinate(
    val latitude: StringDesc,
    val longitude: StringDesc
)
