package ru.jalrolio.ecosystem.app.feature.compare

import androidx.compose.runtime.Composable
import ru.jalrolio.ecosystem.library.entities.compare.CompareElement

data class CompareItem(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val characteristics: List<CharacteristicItem>,
)

data class CharacteristicItem(val name: String, val value: String)

/**
 * Composable because each characteristic is localized here; a null imageUrl becomes an empty
 * string so iconUrl stays non-null.
 */
@Composable
fun CompareElement.toDomain(): CompareItem {
    return CompareItem(
        id = this.id,
        name = this.title,
        iconUrl = this.imageUrl ?: "",
        characteristics = this.characteristics.map { it.toDomain() },
    )
}
