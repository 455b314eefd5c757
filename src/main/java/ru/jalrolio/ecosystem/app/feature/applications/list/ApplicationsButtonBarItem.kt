/*
 * Wraps the status switcher as a lazy-list item. It passes the current applications status and the
 * change callback straight to ApplicationsButtonBar and keeps no state of its own.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus

private class ApplicationsButtonBarItem(
    private val applicationsStatus: ApplicationStatus,
    private val onChangeApplicationsStatus: (ApplicationStatus) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        ApplicationsButtonBar(
            status = applicationsStatus,
            onChangeApplicationsStatus = onChangeApplicationsStatus,
        )
    }
}
