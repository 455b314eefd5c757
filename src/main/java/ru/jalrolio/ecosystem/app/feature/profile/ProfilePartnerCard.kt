/*
 * Renders the partner's profile card: a bordered, square-cornered card with a header row holding
 * the title and the log-out and delete-account icons, then a section heading and the personal data
 * box. Taps on the icons go straight to the handlers in ProfileClickableConfig, and the card keeps
 * no state of its own. The two private helpers only read and write the value of a
 * MutableState<Boolean>.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.library.entities.profile.UserData

// State helpers for the profile user card.
private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    // When this is called during composition, the read subscribes the calling composable to later
    // changes of the state.
    return state.value
}

/**
 * Writing the value makes Compose recompose every composable that read this state.
 */
private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    // Whether a write of an equal value counts as a change depends on the state's own mutation
    // policy, not on this helper.
    state.value = value
}

/**
 * The card has no edit mode, unlike ProfileUserCard, so every call draws the same layout; data may
 * be null and is passed through.
 */
@Composable
fun ProfilePartnerCard(
    modifier: Modifier,
    data: UserData?,
    clickableConfig: ProfileClickableConfig
) {
    // The border is added after whatever the caller's modifier already sets, so size or padding
    // passed in still applies.
    Card(modifier = modifier.vekaBorder(), shape = RectangleShape) {
        // The 24dp padding sits inside the card, so it separates the content from the border, not
        // the card from its neighbours.
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Weighted children are measured after unweighted ones, so the title gets the width
            // left after both icons and the two 24dp gaps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                TitleText(
                    text = stringResource(R.string.profile_title),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.W700,
                    fontSize = 24.sp,
                    color = DarkBlue
                )
                // The handler is passed as is, so every tap calls it directly with no confirmation
                // step here.
                Icon(
                    painter = painterResource(R.drawable.ic_profile_exit),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = clickableConfig.onLogOutButtonPressed),
                    tint = VekaBlue
                )
                // Neither icon has a contentDescription, so accessibility services get no label
                // for the log-out or delete actions.
                Icon(
                    painter = painterResource(R.drawable.ic_profile_delete),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        onClick = clickableConfig.onDeleteAccountButtonPressed
                    ),
                    tint = VekaBlue
                )
            }
            // Its 20dp bottom padding matches the header row's, so both headings sit the same
            // distance above what follows.
            TitleText(
                modifier = Modifier.padding(bottom = 20.dp),
                text = stringResource(R.string.profile_personalInformation),
                fontWeight = FontWeight.W400,
                fontSize = 20.sp,
                color = DarkBlue
            )
            // Data may be null and is passed on unchanged; the box is always shown enabled on this
            // card.
            PersonalDataBox(data = data, isB2BUser = true)
        }
    }
}
