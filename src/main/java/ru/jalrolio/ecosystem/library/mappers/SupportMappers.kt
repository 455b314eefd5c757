/*
 * Maps generated network models for FAQ entries and cities into support entities.
 */
package ru.jalrolio.ecosystem.library.mappers

import dev.icerock.moko.network.generated.models.City
import dev.icerock.moko.network.generated.models.Faq
import ru.jalrolio.ecosystem.library.entities.support.Locality
import ru.jalrolio.ecosystem.library.entities.support.Question

/**
 * The question text becomes the title, and the answer becomes the info.
 */
fun Faq.toEntity(): Question {
    return Question(
        id = this.id,
        title = this.question,
        info = this.answer
    )
}

/**
 * Only the id and the name are carried over.
 */
fun City.toDomain(): Locality {
    return Locality(
        id = this.id,
        name = this.name
    )
}
