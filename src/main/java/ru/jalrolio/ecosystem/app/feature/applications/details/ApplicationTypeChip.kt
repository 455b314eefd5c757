/*
 * Renders an application's type as chip content: a composable over RowScope drawing the localized
 * type text on one ellipsized line.
 */
package ru.jalrolio.ecosystem.app.feature.applications.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue

internal class ApplicationTypeChip(private val applicationInfo: ApplicationInfo) :
        @Composable
        ((RowScope) -> Unit) {

    @Composable
    override fun invoke(scope: RowScope) {
        // The layout matches the status chip except for the fixed vekaBlue colour; the type field
        // is read as a string resource id.
        Text(
            text = stringResource(applicationInfo.type),
            color = vekaBlue,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
