/*
 * A MutableInteractionSource that discards every interaction, so an indication such as a ripple
 * that collects from it receives nothing.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource: MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {}

    /**
     * Reports success even though nothing is kept.
     */
    override fun tryEmit(interaction: Interaction) = true
}
