/*
 * Bundles the title, description and retry callback shown on an empty-data screen.
 */
package ru.jalrolio.ecosystem.app.ui.kit

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc

class EmptyDataConfig(
    val title: StringDesc,
    val description: StringDesc,
    val onRetryClick: () -> Unit,
) {
    /**
     * Wraps plain strings with desc(), so callers without string resources can still build a
     * config.
     */
    constructor(
        title: String,
        description: String,
        onRetryClick: () -> Unit,
    ) : this(title.desc(), description.desc(), onRetryClick)
}
