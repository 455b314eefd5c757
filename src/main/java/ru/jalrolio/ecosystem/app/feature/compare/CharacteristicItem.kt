/*
 * Maps a library Characteristic to a CharacteristicItem, with both the name and the value
 * localized to strings.
 */
package ru.jalrolio.ecosystem.app.feature.compare

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.localized
import ru.jalrolio.ecosystem.library.entities.common.Characteristic

/**
 * Composable because localized() needs a composable context.
 */
@Composable
fun Characteristic.toDomain(): CharacteristicItem {
    return CharacteristicItem(
        this.name.localized(),
        this.value.localized()
    )
}
