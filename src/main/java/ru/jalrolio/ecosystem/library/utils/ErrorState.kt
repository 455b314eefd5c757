/*
 * Immutable data for one error screen: its text, its image, a reload callback and an optional
 * action label.
 */
package ru.jalrolio.ecosystem.library.utils

import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.desc.StringDesc

data class ErrorState(
    val title: StringDesc,
    val description: StringDesc,
    val image: ImageResource,
    val onReload: () -> Unit,
    val actionTitle: StringDesc?,
    val isRefreshNeeded: Boolean? = false,
)
