/*
 * Holds two profile-screen composables: a label/value row that shows a no-data string for an empty
 * value, and a security block with a change-password row and cancel/save buttons. Both keep no
 * state of their own beyond a remembered interaction source, and every callback goes straight to a
 * click handler. SecurityBox emits several top-level elements without its own container, so the
 * caller's layout decides how they stack.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueOutlineButton
import ru.jalrolio.ecosystem.app.ui.widget.text.AccurateText
import ru.jalrolio.ecosystem.app.ui.widget.text.BodyText
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText

/** Строка отображения данных. */
@Composable
internal fun PersonalDataItem(
    title: String,
    value: String,
) {
    // The weights 0.6 and 1 split the Row's width in the ratio 0.6 to 1.6, so in a 320dp row the
    // title gets 120dp and the value 200dp.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BodyText(
            text = "$title:",
            modifier = Modifier.weight(0.6f),
            fontSize = 16.sp,
            color = primaryTextColor,
        )
        // Only a truly empty value shows the no-data string, in the plainer primaryTextColor; a
        // value of just spaces is not empty and is drawn as is in darkBlue.
        AccurateText(
            modifier = Modifier.weight(weight = 1f),
            text = value.ifEmpty { stringResource(id = R.string.profile_userInfo_noData) },
            color = if (value.isEmpty()) primaryTextColor else darkBlue,
            fontSize = 16.sp,
            lineHeight = 22.sp,
        )
    }
}

/** Блок с настройками безопасности. */
@Composable
internal fun SecurityBox(
    onChangePasswordClick: () -> Unit,
    onCancelClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    TitleText(
        modifier = Modifier.padding(top = 5.dp, bottom = 16.dp),
        text = stringResource(R.string.profile_security),
        fontSize = 20.sp,
        fontWeight = FontWeight.W400,
        color = darkBlue,
    )

    // The whole 44dp-high row is the tap target for changing the password, and the bounded ripple
    // stays inside it. Remembering the interaction source keeps the same instance across
    // recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(
                indication = ripple(
                    bounded = true,
                    color = MaterialTheme.colors.secondary,
                ),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onChangePasswordClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BodyText(
            text = stringResource(id = R.string.profile_changePassword),
            modifier = Modifier.weight(weight = 1f),
            fontSize = 16.sp,
            color = darkBlue,
        )
        // The arrow has no content description, so accessibility services read only the row's
        // text.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = vekaBlue,
        )
    }
    Divider(color = borderColor)

    // This fixed 70dp gap separates the password row from the action buttons.
    Spacer(Modifier.height(height = 70.dp))

    // Both buttons have weight 1, so they share what is left after the 16dp gap equally; in a
    // 336dp row each gets 160dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BlueOutlineButton(
            text = stringResource(id = R.string.profile_dialog_cancel),
            onClick = onCancelClick,
            modifier = Modifier
                .height(height = 48.dp)
                .fillMaxWidth()
                .weight(weight = 1f),
        )
        // Save comes after Cancel here, so it sits at the row's end.
        BlueFilledButton(
            text = stringResource(id = R.string.profile_saveButton),
            modifier = Modifier
                .height(height = 48.dp)
                .fillMaxWidth()
                .weight(weight = 1f),
            onClick = onSaveClick,
        )
    }
}
