/*
 * Draws a profile card that switches between a read-only view and an edit form, chosen by
 * isEditDataEnabled. User data comes in through UserData, field values and their error states
 * through ProfileFieldsConfig, and every button forwards to a callback in ProfileClickableConfig,
 * so the card itself saves nothing. Its only local state is the showSetCityDialog flag. The city
 * field's press sets this flag, and both dialog callbacks clear it. The same error StringDesc
 * values are resolved to text here with the current Android context.
 */
package ru.jalrolio.ecosystem.app.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.icerock.moko.resources.desc.StringDesc

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.catalog.SetCityAlertDialog
import ru.jalrolio.ecosystem.app.ui.theme.DarkBlue
import ru.jalrolio.ecosystem.app.ui.theme.Gray
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.text.TitleText
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.library.entities.profile.UserData
import ru.jalrolio.ecosystem.library.entities.support.Locality

// Profile card with the title, the personal data, the editable fields with
// city selection and the security actions.
@Composable
fun ProfileUserCard(
    modifier: Modifier,
    data: UserData?,
    fieldsConfig: ProfileFieldsConfig,
    isEditDataEnabled: Boolean,
    isHidePartnerAuthorization: Boolean,
    isLocationLoading: Boolean,
    clickableConfig: ProfileClickableConfig,
    cityList: List<Locality>,
    cityError: State<StringDesc?>,
) {
    // Each field's error StringDesc is turned into display text with toString(context). When the
    // error state holds null, the field gets an empty string instead.
    val context = LocalContext.current
    // remember keeps the flag across recompositions and starts it at false, so the dialog is
    // closed on first show. It is not rememberSaveable, so an activity recreation resets it to
    // closed.
    val showSetCityDialog = remember { mutableStateOf(false) }

    Card(
        modifier = modifier.vekaBorder(),
        shape = RectangleShape
    ) {
        // View mode fixes the column at 550.dp high. Edit mode leaves the height to the content,
        // so all four fields and the security box get the room they need.
        Column(
            modifier = if (isEditDataEnabled) {
                Modifier.padding(24.dp)
            } else {
                Modifier
                    .padding(24.dp)
                    .height(550.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the title all width the icons don't use, which pushes the icons
                // to the row's end. The title text also reflects the current mode.
                TitleText(
                    text = if (isEditDataEnabled) {
                        stringResource(R.string.profile_editing)
                    } else {
                        stringResource(R.string.profile_title)
                    },
                    modifier = Modifier.weight(1f),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    color = DarkBlue
                )

                // View mode shows an edit icon and a log-out icon, and edit mode shows only a
                // delete-account icon. All three have a null contentDescription, so accessibility
                // services announce nothing for them.
                if (!isEditDataEnabled) {
                    Icon(
                        painter = painterResource(R.drawable.ic_profile_edit),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .clickable(onClick = clickableConfig.onEditDataButtonPressed),
                        tint = Gray
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_profile_exit),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = clickableConfig.onLogOutButtonPressed),
                        tint = VekaBlue
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_profile_delete),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = clickableConfig.onDeleteAccountButtonPressed),
                        tint = VekaBlue
                    )
                }
            }

            // This subtitle appears in both modes, between the header row and either the data box
            // or the form.
            TitleText(
                text = stringResource(R.string.profile_personalInformation),
                modifier = Modifier.padding(bottom = 20.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.W400,
                color = DarkBlue
            )

            if (!isEditDataEnabled) {
                PersonalDataBox(data)
                // The partner sign-in prompt shows under the data until it is closed.
                if (!isHidePartnerAuthorization) {
                    Spacer(Modifier.height(24.dp))
                    PartnerAuthorization(clickableConfig.closePartnerAuthorization, clickableConfig.routeToPartnerSingIn)
                }
            } else {
                // The name field reads and writes through fieldsConfig. The Next IME action moves
                // the keyboard on toward the phone field.
                VekaTextField(
                    value = fieldsConfig.name,
                    onValueChange = fieldsConfig.onNameChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.profile_nameForm),
                    error = fieldsConfig.nameError,
                    errorText = fieldsConfig.nameError.value?.toString(context) ?: "",
                    enabled = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )
                // Phone changes go through PhoneLengthLimitedChange rather than straight to the
                // state. The mask has 11 # slots, one per digit of a number such as 79991234567,
                // with the literal characters placed around them. A number keyboard and the Done
                // action close the form's typing flow here.
                VekaTextField(
                    value = fieldsConfig.phone,
                    onValueChange = PhoneLengthLimitedChange(fieldsConfig),
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.profile_phoneForm),
                    error = fieldsConfig.phoneError,
                    errorText = fieldsConfig.phoneError.value?.toString(context) ?: "",
                    enabled = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                    ),
                    visualTransformation = MaskVisualTransformation("+# (###) ###-##-##")
                )
                // The empty onValueChange drops every edit, so the shown email never changes from
                // this field. enabled is not passed, so the field's own default applies. maxLines
                // = 3 lets a long address wrap.
                VekaTextField(
                    value = fieldsConfig.email,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.profile_emailForm),
                    error = fieldsConfig.emailError,
                    errorText = fieldsConfig.emailError.value?.toString(context) ?: "",
                    maxLines = 3
                )
                // A press on the field sets the flag that opens the city dialog.
                VekaTextField(
                    value = fieldsConfig.cityState.value,
                    onValueChange = CityStateChange(fieldsConfig),
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.profile_city),
                    error = fieldsConfig.cityError,
                    errorText = fieldsConfig.cityError.value?.toString(context) ?: "",
                    enabled = true,
                    trailingIcon = {
                        LocationIconContent(isLocationLoading, clickableConfig)
                    },
                    onClick = ShowSetCityDialogAction(showSetCityDialog)
                )
                // The dialog is composed only while the flag is true. Both lambdas set it back to
                // false, so either way out closes it. The dialog gets cityState itself, so it can
                // write the chosen name directly. Each Locality is reduced to its name. The dialog
                // receives the cityError parameter, while the field above shows
                // fieldsConfig.cityError; these are two separate states.
                if (showSetCityDialog.value) {
                    SetCityAlertDialog(
                        fieldsConfig.cityState,
                        cityList.map { it.name },
                        cityError,
                        { showSetCityDialog.value = false },
                        { showSetCityDialog.value = false })
                }

                // Cancel calls the same callback as the edit icon in view mode, so leaving edit
                // mode depends on what that callback does. Save only calls saveUserData; any check
                // of the field errors happens outside this card.
                SecurityBox(
                    onChangePasswordClick = clickableConfig.routeToCreateNewPassword,
                    onCancelClick = clickableConfig.onEditDataButtonPressed,
                    onSaveClick = clickableConfig.saveUserData
                )
            }
        }
    }
}
