/*
 * Builds two profile-screen composables that only arrange layout and pass clicks to lambdas
 * supplied by the caller. UserMenuLinksCard places three MenuLinksItem entries side by side, each
 * wired to its own callback. OpinionPartnerCard stacks a title, a message and a clickable image
 * bar inside a bordered card. Neither keeps state, so their content changes only when they
 * recompose with new arguments.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText

@Composable
internal fun UserMenuLinksCard(
    applicationsCount: Int?,
    onApplicationsClick: () -> Unit,
    onDesignsClick: () -> Unit,
    onServiceClick: () -> Unit,
) {
    // Each item has weight(1f), so the row's width minus the two 24dp gaps splits into three equal
    // columns whatever the title lengths. Top alignment lines up items of different heights along
    // their top edges.
    Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top,
    ) {
        // Only this item receives a count. applicationsCount may be null and is passed through
        // unchanged for MenuLinksItem to handle.
        MenuLinksItem(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.profile_myApplications),
                painter = painterResource(R.drawable.ic_profile_my_application),
                count = applicationsCount,
                onClick = onApplicationsClick
        )

        // No count argument is given here or for the service item, so both use MenuLinksItem's
        // default for count.
        MenuLinksItem(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.profile_myDesigns),
                painter = painterResource(R.drawable.ic_profile_my_constructions),
                onClick = onDesignsClick
        )

        MenuLinksItem(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.profile_service),
                painter = painterResource(R.drawable.ic_profile_service),
                onClick = onServiceClick
        )
    }
}

@Composable
fun OpinionPartnerCard(onClick: () -> Unit) {
    Card(
        modifier = Modifier.vekaBorder(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleText(
                text = stringResource(R.string.support_feedback_title),
                fontSize = 24.sp,
                fontWeight = FontWeight.W700,
                color = darkBlue
            )

            BodyText(
                text = stringResource(R.string.support_feedback_message),
                fontSize = 14.sp,
                color = primaryTextColor,
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp)
            )

            // The whole 56dp full-width bar is the tap target, so taps on the dark-blue area
            // around the image also call onClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(darkBlue)
                    .clickable { onClick() },
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so accessibility services get no label for this
                // image, and the surrounding Box handles the click.
                Image(
                    painter = painterResource(R.drawable.google_play_button),
                    contentDescription = null
                )
            }
        }
    }
}
