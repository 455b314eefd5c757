/*
 * Renders an application's status as chip content: a composable over RowScope drawing the
 * localized status text on one ellipsized line.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

internal class ApplicationStatusChip(private val applicationInfo: ApplicationInfo) :
        @Composable
        ((RowScope) -> Unit) {

    @Composable
    override fun invoke(scope: RowScope) {
        // The text is resolved from the status resource id during composition, so it follows the
        // current locale.
        Text(
            text = stringResource(applicationInfo.status),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
