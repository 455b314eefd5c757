/*
 * Two stateless composables for the profile screen. The first is a bordered partner card with a
 * title, a close icon, a subtitle and a full-width authorization button. The second is a column of
 * labelled user details. The card passes its clicks to the caller's onClose and onAuthClick
 * lambdas. The details column renders whatever UserData it receives and shows empty values when
 * that data is null.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.app.utils.getFormatNumberPhone
import ru.jalrolio.ecosystem.library.entities.profile.UserData

@Composable
internal fun PartnerAuthorization(
    onClose: () -> Unit,
    onAuthClick: () -> Unit
){
    // The border comes before the padding, so the 16dp inset sits inside the border. Each of the
    // three children is separated by 20dp.
    Column(
        modifier = Modifier
            .vekaBorder()
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the title all the width the icon leaves, so a long title wraps
            // rather than pushing the close icon out of the row.
            TitleText(
                text = stringResource(R.string.profile_partnerTitle),
                modifier = Modifier
                    .weight(1f),
                fontWeight = FontWeight.W400,
                fontSize = 20.sp,
                color = darkBlue
            )
            // The icon itself is the tap target, and a click only invokes onClose.
            Icon(
                modifier = Modifier
                    .clickable(
                        onClick = onClose
                    ),
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = gray
            )
        }
        BodyText(
            text = stringResource(R.string.profile_partnerSubtitle),
        )
        BlueFilledButton(
            text = stringResource(R.string.profile_authorizationButton),
            modifier = Modifier
                .fillMaxWidth(),
            onClick = onAuthClick
        )
    }
}

@Composable
internal fun PersonalDataBox(
    data: UserData?,
    isB2BUser: Boolean = false
){
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null data object or a null field still shows the label, with an empty value, instead
        // of hiding the row.
        PersonalDataItem(stringResource(R.string.profile_nameForm), data?.name ?: "")
        // B2B users get no phone row, which leaves three rows. A null phone reaches
        // getFormatNumberPhone as an empty string.
        if (!isB2BUser) PersonalDataItem(stringResource(R.string.profile_phoneForm), getFormatNumberPhone(data?.phone ?: ""))
        PersonalDataItem(stringResource(R.string.profile_emailForm), data?.email ?: "")
        PersonalDataItem(stringResource(R.string.profile_city), data?.location ?: "")
    }
}
