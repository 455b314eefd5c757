/*
 * Turns a library TableInfo into CompareInfo. Header cells become CompareHeader entries, and
 * characteristic rows become CompareRow entries with localized names and values.
 */
package ru.jalrolio.ecosystem.app.feature.compare

import androidx.compose.runtime.Composable
import dev.icerock.moko.resources.compose.localized
import ru.jalrolio.ecosystem.library.entities.compare.TableInfo

@Composable
fun TableInfo.toDomain(): CompareInfo {
    return CompareInfo(
        headers = headerCells.map { CompareHeader(it.id, it.title, it.image ?: "") },
        characteristics = characteristicRows.map {
            CompareRow(
                name = it.characteristicName.localized(),
                values = it.characteristicValues.map { value -> value.localized() }
            )
        }
    )
}
