/*
 * Lays out two equal-width menu links in a full-width row and hands each tap back to the caller.
 * The applications link also receives the caller's optional count.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.R

// Partner menu card: two menu links side by side in a row.
@Composable
internal fun PartnerMenuLinksCard(applicationsCount: Int?, onApplicationsClick: () -> Unit, onEducationClick: () -> Unit) {
    // The 24dp gap is reserved first, and the two weight(1f) children split the rest evenly. For
    // example, a 360dp row gives each link (360 − 24) / 2 = 168dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // The applications count is forwarded unchanged, so it may be null.
        MenuLinksItem(
            modifier = Modifier.weight(1f),
            title = stringResource(R.string.profile_myApplications),
            painter = painterResource(R.drawable.ic_profile_my_application),
            count = applicationsCount,
            onClick = onApplicationsClick,
        )
        // No count is passed here, so this link uses MenuLinksItem's default for count.
        MenuLinksItem(
            modifier = Modifier.weight(1f),
            title = stringResource(R.string.profile_training),
            painter = painterResource(R.drawable.ic_profile_education),
            onClick = onEducationClick,
        )
    }
}
