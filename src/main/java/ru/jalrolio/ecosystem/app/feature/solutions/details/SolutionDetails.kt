/*
 * Immutable UI model of one solution. Image and description may be missing, while the
 * characteristics keep the order in which they were built.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.Immutable

@Immutable
data class SolutionDetails(
    val name: String,
    val imageUrl: String?,
    val coverUrl: String,
    val description: Description?,
    val characteristics: List<Characteristic>,
) {

    data class Description(
        val title: String,
        val items: List<String>,
    )

    /**
     * Both kinds expose a name and content. Only Section carries an id, so callers can tell the
     * two apart with a when over the sealed type.
     */
    sealed interface Characteristic {
        val name: String
        val content: String

        data class Simple(
            override val name: String,
            override val content: String,
        ) : Characteristic

        data class Section(
            override val name: String,
            override val content: String,
            val sectionId: Int,
        ) : Characteristic
    }
}
