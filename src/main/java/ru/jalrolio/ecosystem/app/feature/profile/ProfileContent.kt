/*
 * Lays out the profile screen as a scrollable two-column row. The left column holds a card chosen
 * by the user's authorization status. The right column stacks menu links, company links and, for
 * partners only, a store card. Navigation comes from the callbacks in ProfileClickableConfig plus
 * the separate market and education lambdas. The composable keeps no state of its own beyond the
 * remembered interaction source and scroll state, and data, field settings, city list and city
 * error go only to the user card.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.library.entities.UserAuthStatus
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality

private const val COLON = ":"

/**
 * cityError is handed down as a State rather than its value, so the value is read only inside the
 * child that reads it, not here.
 */
@Composable
fun ProfileContent(
    clickableConfig: ProfileClickableConfig,
    fieldsConfig: ProfileFieldsConfig,
    data: UserData?,
    userStatus: UserAuthStatus,
    isEditDataEnabled: Boolean,
    isHidePartnerAuthorization: Boolean,
    isLocationLoading: Boolean,
    applicationsCount: Int?,
    cityList: List<Locality>,
    cityError: State<StringDesc?>,
    onMarketClick: () -> Unit,
    onEducationClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // remember keeps one source across recompositions, so the clickable below keeps a stable
    // interaction source.
    val interactionSource = remember { MutableInteractionSource() }

    // Tapping outside the input fields drops the focus without a ripple
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { focusManager.clearFocus() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(32.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A status other than the three named ones leaves the left column empty. The right
            // column is then the only weighted child, so it takes the whole row width.
            when (userStatus) {
                // Each left card and the right column get weight 1f, so they split the width left
                // after the 32.dp padding and 20.dp spacing equally.
                UserAuthStatus.AUTHORIZED_USER -> ProfileUserCard(
                    modifier = Modifier.weight(1f),
                    data = data,
                    fieldsConfig = fieldsConfig,
                    isEditDataEnabled = isEditDataEnabled,
                    isHidePartnerAuthorization = isHidePartnerAuthorization,
                    isLocationLoading = isLocationLoading,
                    clickableConfig = clickableConfig,
                    cityList = cityList,
                    cityError = cityError
                )
                UserAuthStatus.AUTHORIZED_PARTNER -> ProfilePartnerCard(
                    modifier = Modifier.weight(1f),
                    data = data,
                    clickableConfig = clickableConfig
                )

                // A guest sees only the sign-in and sign-up routes, using the config's callback
                // names as they stand.
                UserAuthStatus.NOT_AUTHORIZED -> NotAuthorizedCard(
                    modifier = Modifier.weight(1f),
                    signInClick = clickableConfig.routeToSingIn,
                    createAccountClick = clickableConfig.routeToSingUp
                )

                else -> Unit
            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Computed once here and reused below to swap two of the three link targets for
                // guests.
                val isNotAuthorized = userStatus == UserAuthStatus.NOT_AUTHORIZED

                // Partners get their two links and the store card. Every other status gets the
                // three menu links.
                if (userStatus != UserAuthStatus.AUTHORIZED_PARTNER) {
                    UserMenuLinksCard(
                        applicationsCount = applicationsCount,
                        onApplicationsClick = when {isNotAuthorized -> clickableConfig.routeToNewApplication else -> clickableConfig.routeToApplications},
                        onDesignsClick = when {isNotAuthorized -> clickableConfig.routeToCalculator else -> clickableConfig.routeToMyWindows},
                        onServiceClick = clickableConfig.routeToWindowService
                    )
                } else {
                    // Partners reuse routeToApplications with the same count, while the education
                    // link uses the lambda passed in separately rather than one from the config.
                    PartnerMenuLinksCard(applicationsCount, clickableConfig.routeToApplications, onEducationClick)
                }

                // Shown for every status, below whichever links card was chosen.
                AboutCompanyCard(
                    onPartnersClick = clickableConfig.routeToOfficialDealers,
                    onContactsClick = clickableConfig.routeToContact
                )

                // Placed last so the store card sits under the company card, and wired to the
                // separately passed onMarketClick.
                if (userStatus == UserAuthStatus.AUTHORIZED_PARTNER) OpinionPartnerCard(onMarketClick)
            }
        }
    }
}
