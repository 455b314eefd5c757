/*
 * Renders the first stage of creating an application: a scrolling card with phone, email, name and
 * city fields plus a preferred-contact selector, a set of dialogs driven by flags, and a fixed
 * bottom bar with the policy checkbox and the Next button. Field values and their errors come from
 * LiveData holders on StageOneDataHolder, and edits are written back through those same holders.
 * The only form state kept locally is whether the city picker is open. User actions such as
 * choosing a contact type, asking for location or moving on are forwarded to the data holder,
 * while dialog visibility is read from DialogModel and closing is reported back to it. The
 * connection type is observed once near the top and passed down, so the dialogs and the selector
 * button always show the same value.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.one

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dev.icerock.moko.mvvm.livedata.compose.observeAsState

import kotlinx.coroutines.launch

import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.applications.create.StageHeader
import ru.jalrolio.ecosystem.app.feature.catalog.CheckboxLabel
import ru.jalrolio.ecosystem.app.feature.catalog.SetCityAlertDialog
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.dividerColor
import ru.jalrolio.ecosystem.app.ui.theme.primaryTextColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue50
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.app.ui.widget.dialog.VekaAlertDialog
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.isSmallScreen
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.applications.create.model.ConnectionType
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.feature.applications.create.presentation.StageOneDataHolder

/**
 * Entry composable for stage one. isLocationLoading comes from the caller rather than from the
 * data holder, and it only affects the GPS icon in the city field.
 */
@Composable
fun ApplicationStageOneContent(
    isLocationLoading: Boolean,
    stage: CreateApplicationStage,
    dataHolder: StageOneDataHolder,
    dialogModel: DialogModel
) {
    // The outer column fills the screen and the inner one takes weight 1f, so the form scrolls
    // inside the space that is left while the divider and the bottom bar keep their height and
    // stay pinned at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(24.dp)
        ) {

            // Observed here once so that the dialogs and the fields receive the same value; null
            // means no preference has been chosen yet.
            val connectionType by dataHolder.connectionType.observeAsState()
            StageOneDialogs(
                dataHolder = dataHolder,
                dialogModel = dialogModel,
                connectionType = connectionType
            )

            // The same stage value is passed to the bottom bar, where it decides whether Next is
            // enabled.
            StageHeader(stage = stage)

            Spacer(Modifier.height(20.dp))

            Card(
                modifier = Modifier.fillMaxWidth().vekaBorder(),
                shape = RectangleShape
            ) {
                StageOneFields(
                    isLocationLoading = isLocationLoading,
                    dataHolder = dataHolder,
                    connectionType = connectionType
                )
            }
        }

        Divider(color = dividerColor)

        StageOneBottom(
            dataHolder = dataHolder,
            stage = stage
        )
    }
}

@Composable
private fun StageOneDialogs(
    dataHolder: StageOneDataHolder,
    dialogModel: DialogModel,
    connectionType: ConnectionType?
) {
    // Each dialog has its own flag and is checked on its own, so nothing here stops two dialogs
    // from showing at once if the model sets both flags.
    if (dialogModel.isConnectionTypeDialogShow) {
        // With no type chosen, the dialog opens with BOTH preselected. On confirm, the choice is
        // handed to the data holder first and the dialog is closed after that.
        ConnectionTypeDialog(
            selectedConnectionType = connectionType ?: ConnectionType.BOTH,
            onConfirmClick = {
                dataHolder.onConnectionTypeSelected(it)
                dialogModel.onConnectionTypeDialogClose()
            },
            dialogClose = dialogModel.onConnectionTypeDialogClose
        )
    }

    // Confirming goes through the same onUpdateLocationClick as the GPS icon in the city field and
    // then closes this dialog; declining or dismissing only closes it.
    if (dialogModel.isRequestLocationPermissionDialogShow) {
        VekaAlertDialog(
            icon = R.drawable.ic_location,
            title = stringResource(R.string.locationDialog_title),
            text = stringResource(R.string.locationDialog_message),
            negativeButtonText = stringResource(R.string.locationDialog_notGranted),
            negativeButtonClick = dialogModel.onRequestLocationPermissionDialogClose,
            confirmButtonText = stringResource(R.string.locationDialog_granted),
            onConfirm = {
                dataHolder.onUpdateLocationClick()
                dialogModel.onRequestLocationPermissionDialogClose()
            },
            onDismiss = dialogModel.onRequestLocationPermissionDialogClose
        )
    }

    // Confirming asks the data holder to open system settings and then closes the dialog; cancel
    // and dismiss only close it.
    if (dialogModel.isLocationPermissionDeniedDialogShow) {
        VekaAlertDialog(
            title = stringResource(R.string.common_permissions_location_denyTitle),
            text = stringResource(R.string.common_permissions_location_denySubtitle),
            confirmButtonText = stringResource(R.string.common_permissions_location_goSettings),
            onConfirm = {
                dataHolder.openSystemSettings()
                dialogModel.onLocationPermissionDeniedDialogClose()
            },
            negativeButtonText = stringResource(R.string.common_cancel),
            negativeButtonClick = dialogModel.onLocationPermissionDeniedDialogClose,
            onDismiss = dialogModel.onLocationPermissionDeniedDialogClose,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun StageOneFields(
    isLocationLoading: Boolean,
    dataHolder: StageOneDataHolder,
    connectionType: ConnectionType?
) {
    // The context is needed to turn each error value into text through its toString(context); a
    // null error gives an empty string.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // One requester is attached to the whole row of phone, email and name fields. Focusing any one
    // of them therefore scrolls the entire row into view, not just the focused field.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Each call returns a state with a setter that writes back to the holder's LiveData. City is
    // kept as the state object itself because the city picker dialog writes into it directly.
    val (phone, setPhone) = dataHolder.phoneField.data.observeAsMutableState()
    val (email, setEmail) = dataHolder.emailField.data.observeAsMutableState()
    val (name, setName) = dataHolder.nameField.data.observeAsMutableState()
    val city = dataHolder.cityField.data.observeAsMutableState()
    val phoneError = dataHolder.phoneField.error.observeAsState()
    val emailError = dataHolder.emailField.error.observeAsState()
    val nameError = dataHolder.nameField.error.observeAsState()
    val cityError = dataHolder.cityField.error.observeAsState()
    val isShowSetCityDialog = remember { mutableStateOf(false) }

    val mCityList by dataHolder.cityList.observeAsState()

    Column(
        modifier = Modifier.padding(24.dp)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.createApplication_stageOne_contacts_title),
                color = darkBlue,
                fontSize = 20.sp,
                fontFamily = VekaCera.fontFamily,
                fontWeight = FontWeight.W400,
            )

            Spacer(Modifier.weight(1f))

            // The selector is highlighted once any connection type is chosen; with null it keeps
            // the plain border and shows the prompt label.
            val isAccentBorderColor = connectionType != null
            val mContactType = connectionType.toStringValue()

            // The button does not open the dialog itself. It only notifies the data holder, and
            // the dialog appears when DialogModel's flag is set.
            PreferredContactButton(
                value = mContactType,
                onClick = dataHolder::onConnectionTypeClick,
                isSelected = isAccentBorderColor
            )
        }

        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth().bringIntoViewRequester(bringIntoViewRequester),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // An edit that would pass the cap is rejected whole, so pasting a 12-digit string
                // keeps the previous value instead of trimming it. The mask only changes what is
                // displayed; the stored value is the unformatted input.
                VekaTextField(
                    value = phone,
                    // Input is capped at the 11 digits the mask can hold
                    onValueChange = { if (it.length <= 11) setPhone(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            // bringIntoView is a suspend function, so it is launched in the
                            // composition's coroutine scope. Only gaining focus triggers it;
                            // losing focus does nothing.
                            if (it.isFocused) {
                                coroutineScope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    label = stringResource(R.string.createApplication_stageOne_phoneNumber),
                    error = phoneError,
                    errorText = phoneError.value?.toString(context).orEmpty(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                    visualTransformation = MaskVisualTransformation("+# (###) ###-##-##")
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Follows the same rule as the phone field: an edit longer than 254 characters is
                // ignored, not trimmed.
                VekaTextField(
                    value = email,
                    onValueChange = { if (it.length <= 254) setEmail(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            if (it.isFocused) {
                                coroutineScope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    label = stringResource(R.string.createApplication_stageOne_prefferedContactDialog_email),
                    error = emailError,
                    errorText = emailError.value?.toString(context).orEmpty(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Names longer than 101 characters are ignored in the same way. This is the last
                // field in the Next chain and uses Done.
                VekaTextField(
                    value = name,
                    onValueChange = { if (it.length <= 101) setName(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged {
                            if (it.isFocused) {
                                coroutineScope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    label = stringResource(R.string.createApplication_stageOne_name),
                    error = nameError,
                    errorText = nameError.value?.toString(context).orEmpty(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                )
            }
        }

        Spacer(Modifier.height(20.dp))

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Typing writes straight into the city state. A click clears the field through the
            // data holder and opens the picker, which receives the same state and error to fill
            // in.
            VekaTextField(
                value = city.value,
                onValueChange = { city.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.createApplication_stageOne_city),
                error = cityError,
                errorText = cityError.value?.toString(context).orEmpty(),
                trailingIcon = {
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .padding(4.dp)
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(),
                                onClick = { if (!isLocationLoading) dataHolder.onUpdateLocationClick() }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // While location is loading, the icon becomes a spinner and the guard in
                        // onClick ignores taps, so repeated taps do not call onUpdateLocationClick
                        // again.
                        if (isLocationLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = vekaBlue
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.ic_gps),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                },
                onClick = {
                    dataHolder.clearCityField()
                    isShowSetCityDialog.value = true
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
            )

            // Both the button and closing the dialog only hide it. The chosen city reaches the
            // data holder through the shared city state, and the picker receives only the city
            // names from cityList.
            if (isShowSetCityDialog.value) {
                SetCityAlertDialog(
                    cityState = city,
                    cityList = mCityList.map { it.name },
                    cityError = cityError,
                    onButtonClick = { isShowSetCityDialog.value = false },
                    onDialogClose = { isShowSetCityDialog.value = false }
                )
            }
        }
    }
}

/**
 * Bordered selector that shows the current contact preference with an expand arrow. The border,
 * the text and the arrow all switch to the accent blue when isSelected is true.
 */
@Composable
fun PreferredContactButton(
    value: String,
    onClick: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier
            .border(width = 2.dp, color = if (isSelected) vekaBlue else borderColor, shape = RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = vekaBlue50),
                onClick = onClick
            )
            .padding(horizontal = 8.dp),
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Kept to a single line with an ellipsis, so a long label is cut off rather than
            // wrapped under the arrow.
            Text(
                text = value,
                color = if (isSelected) vekaBlue else primaryTextColor,
                fontSize = 12.sp,
                fontFamily = VekaCera.fontFamily,
                fontWeight = FontWeight.W400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(8.dp))
            Icon(
                imageVector = Icons.Filled.ExpandMore,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (isSelected) vekaBlue else darkBlue
            )
        }
    }
}

/**
 * Maps each ConnectionType to its label, with null giving the generic prompt. It is composable
 * because stringResource reads resources from the composition. For example, PHONE yields the phone
 * label, and a type that has not been chosen yet yields the prompt text.
 */
@Composable
fun ConnectionType?.toStringValue(): String {
    val prefferedContactResId = when (this) {
        ConnectionType.EMAIL -> R.string.createApplication_stageOne_prefferedContactDialog_email
        ConnectionType.PHONE -> R.string.createApplication_stageOne_prefferedContactDialog_phone
        ConnectionType.BOTH -> R.string.createApplication_stageOne_prefferedContactDialog_any
        null -> R.string.createApplication_stageOne_prefferedContact
    }
    return stringResource(prefferedContactResId)
}

@Composable
fun StageOneBottom(
    dataHolder: StageOneDataHolder,
    stage: CreateApplicationStage
) {
    // The checkbox writes back through this mutable state, and its current value gates the Next
    // button on stage one.
    val isPolicyCheck = dataHolder.policyCheck.observeAsMutableState()
    val policy by dataHolder.policy.observeAsState()
    val isCheckboxChecked = isPolicyCheck.value
    // On small screens the button's inner horizontal padding shrinks from 48dp to 8dp, while its
    // width stays at 216dp.
    val sidePadding = if (isSmallScreen()) 8.dp else 48.dp

    // The fixed height of 100dp keeps the bar the same size, while the form above takes whatever
    // space remains.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .background(Color.White)
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VekaBlueCheckbox(
                checked = isCheckboxChecked,
                size = 20.dp,
                onCheckedChange = { isPolicyCheck.value = it }
            )
            // A missing policy gives empty URLs rather than hiding the label.
            CheckboxLabel(
                personalDataRegulationsUrl = policy?.privacyUrl.orEmpty(),
                agreementUrl = policy?.agreementUrl.orEmpty()
            )
        }

        // The weighted spacer pushes the button to the right edge. The fixed 16dp spacer after it
        // keeps a gap even when the checkbox label leaves no free room.
        Spacer(Modifier.weight(1f))

        Spacer(Modifier.width(16.dp))
        // On stage ONE the button is enabled only when the policy box is ticked; on TWO or THREE
        // it is enabled either way. For example, stage ONE unticked gives false, and stage TWO
        // unticked gives true. Any other stage value leaves it disabled.
        BlueFilledButton(
            text = stringResource(R.string.common_next),
            modifier = Modifier.width(216.dp),
            horizontalPadding = sidePadding,
            enabled = (stage == CreateApplicationStage.ONE && isCheckboxChecked) || stage == CreateApplicationStage.TWO || stage == CreateApplicationStage.THREE,
            onClick = dataHolder::onStageOneNextClick,
        )
    }
}
