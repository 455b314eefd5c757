/*
 * Renders one AdditionalInfoItem with fixed sample data: a title wrapped by moko's desc() and
 * generated body text.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import dev.icerock.moko.resources.desc.desc
import ru.jalrolio.ecosystem.library.entities.sections.AdditionalInfo

/**
 * LoremIpsum(words = 28) yields a one-value sequence, so first() takes that single 28-word string.
 */
internal val sectionAdditionalInfoSample: @Composable () -> Unit = {
    AdditionalInfoItem(
        AdditionalInfo(
            id = 0,
            title = "Преимущества профиля".desc(),
            text = LoremIpsum(words = 28).values.first()
        )
    )
}
