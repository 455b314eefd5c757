/*
 * Shows the empty state of the applications list: a centred illustration with a message chosen by
 * the selected status filter below it. Authorized partners also see the status button bar above
 * it, so they can switch filters from the empty screen. The change callback is passed straight to
 * that bar. The two weighted spacers split the leftover height equally, which centres the image
 * and the text vertically.
 */
package ru.jalrolio.ecosystem.app.feature.applications.list

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.emptyContentBackground
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.widget.text.SubtitleText
import ru.jalrolio.ecosystem.library.MR
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus

@Composable
fun ApplicationEmptyContent(
    userAuthStatus: UserAuthStatus,
    applicationsStatus: ApplicationStatus?,
    onChangeApplicationsStatus: (status: ApplicationStatus) -> Unit
) {
    // A null status (no filter) and CLOSED both fall to the generic title. For example,
    // IN_PROGRESS picks the in-progress message instead.
    val title = when (applicationsStatus) {
        ApplicationStatus.NEW -> stringResource(R.string.applications_emptyTitleNew)
        ApplicationStatus.IN_PROGRESS -> stringResource(R.string.applications_emptyTitleProgress)
        ApplicationStatus.NOT_LEAD -> stringResource(R.string.applications_emptyTitleNotLid)
        else -> stringResource(R.string.applications_emptyTitle)
    }
    Column(modifier = Modifier.Companion.fillMaxWidth()) {
        // Only AUTHORIZED_PARTNER users get the filter bar. Any other auth state sees just the
        // illustration and the text.
        if (userAuthStatus == UserAuthStatus.AUTHORIZED_PARTNER) {
            ApplicationsButtonBar(applicationsStatus, onChangeApplicationsStatus)
        }
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .background(emptyContentBackground),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Together with the spacer below, this takes equal shares of the remaining height.
            Spacer(modifier = Modifier.weight(1f))
            val imageResource = MR.images.empty_state_illustration
            // Height is 60% of the available height, capped at 440 dp. FillHeight then scales the
            // width from that height. A null contentDescription marks the image as decorative.
            Image(
                painter = painterResource(imageResource.drawableResId), contentDescription = null,
                modifier = Modifier.fillMaxHeight(0.6f).heightIn(
                    max = 440.dp
                ),
                contentScale = ContentScale.FillHeight
            )
            SubtitleText(
                text = title,
                fontWeight = FontWeight.Normal,
                color = primaryTextColor,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
