/*
 * Shows a full-width modal request form with name, phone and wishes fields, a consent checkbox and
 * a send button, all backed by a RequestViewModel built through AppComponent.
 * HelpWithSelectionDialog owns the view model and turns its LiveData fields into Compose state and
 * its one-off actions into local flags. It then passes plain values and callbacks to
 * HelpWithSelectionContent, which only draws the form and reports edits and clicks back. A view
 * model action can open an error alert or a request-failure alert, start a location lookup that
 * feeds checkLocationAndRequestCall, or fire the success callback, and a separate city dialog
 * shows while the view model's flag is true.
 */
package ru.jalrolio.ecosystem.app.ui.widget.dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices.PIXEL_4
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.permissions.compose.BindEffect
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.di.AppComponent
import ru.jalrolio.ecosystem.app.feature.catalog.CheckboxLabel
import ru.jalrolio.ecosystem.app.feature.catalog.SetCityAlertDialog
import ru.jalrolio.ecosystem.app.ui.theme.Gray
import ru.jalrolio.ecosystem.app.ui.theme.SubtextColor
import ru.jalrolio.ecosystem.app.ui.theme.VekaBlue
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.checkbox.VekaBlueCheckbox
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.isKeyboardOpened
import ru.jalrolio.ecosystem.app.utils.getCurrentCity
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.support.presentation.RequestViewModel
import ru.jalrolio.ecosystem.library.entities.common.Policy

@Composable
fun HelpWithSelectionDialog(
    dialogClose: () -> Unit,
    dialogSuccessful: () -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Read on every recomposition, so dismissDialog and the outer onDismissRequest always see the
    // keyboard state of the latest frame.
    val isKeyboardOpened = isKeyboardOpened()

    // While the keyboard is open only the focus is dropped, the dialog stays
    val dismissDialog: () -> Unit = {
        if (!isKeyboardOpened) dialogClose()
        focusManager.clearFocus()
    }

    // Both alert flags use rememberSaveable, so an open alert and its resolved text survive
    // activity recreation.
    var isErrorDialogShow by rememberSaveable { mutableStateOf(false) }
    // Holds the already resolved string rather than the StringDesc, because it is turned into text
    // with the context at the moment the action arrives.
    var textError by rememberSaveable { mutableStateOf<String?>(null) }

    // viewModel returns the instance already stored for the current owner, so the initializer and
    // its new PermissionsController run only when no RequestViewModel exists there yet.
    val model: RequestViewModel = viewModel(factory = viewModelFactory {
        initializer {
            AppComponent.factory.supportFactory.createRequestViewModel(
                PermissionsController("", applicationContext = context.applicationContext)
            )
        }
    })
    // Binds the same controller the view model was given to this composition, so permission
    // requests started by the view model have a host while the dialog is shown.
    BindEffect(model.permissionsController)

    val policy by model.policy.observeAsState()
    val isLoading by model.isDataSending.observeAsState()
    val cities by model.cityList.observeAsState()
    val isShowSetCityDialog by model.isShowSetCityDialog.observeAsState()

    // Each field is split into its current value and a setter that writes back through
    // observeAsMutableState, so typing in the content updates the view model's field directly.
    val (name, setName) = model.nameField.data.observeAsMutableState()
    val (number, setNumber) = model.numberField.data.observeAsMutableState()
    val (message, setMessage) = model.messageField.data.observeAsMutableState()
    // The city is kept as the whole state object, not destructured, because SetCityAlertDialog
    // takes the state itself.
    val city = model.cityField.data.observeAsMutableState()

    val nameError = model.nameField.error.observeAsState()
    val numberError = model.numberField.error.observeAsState()
    val messageError = model.messageField.error.observeAsState()
    val cityError = model.cityField.error.observeAsState()


    var isRequestFailErrorShow by rememberSaveable { mutableStateOf(false) }

    // Plain remember, unlike the neighbouring flags, so a recreation resets the spinner to false
    // even if a lookup is still pending.
    var isLocationLoading by remember { mutableStateOf(false) }
    // Saved across recreation and set through onSettingsViewed, so getCurrentCity is told on later
    // calls that the settings screen was already shown.
    var isSettingsViewed by rememberSaveable { mutableStateOf(false) }
    // Each action arrives once; the four branches cover every action type handled here, and all of
    // them only set local state or call back out.
    model.actions.observeAsActions {
        when (it) {
            is RequestViewModel.Action.ShowErrorDialog -> {
                isErrorDialogShow = true
                // An action with a new message overwrites textError even if the previous alert is
                // still open.
                textError = it.message.toString(context)
            }

            is RequestViewModel.Action.ShowSuccessfulDialog -> {
                // Only the caller's success callback runs here; model.clear is not called in this
                // branch.
                dialogSuccessful()
            }

            is RequestViewModel.Action.RequestLocation -> {
                // isLocationLoading is reset only inside the onGetLocation callback, so it stays
                // true until getCurrentCity answers.
                isLocationLoading = true
                // A null city skips checkLocationAndRequestCall but still clears
                // isLocationLoading, so the send button stops showing progress either way.
                context.getCurrentCity(
                    isSettingsViewed = isSettingsViewed,
                    onSettingsViewed = { isSettingsViewed = true },
                    onGetLocation = { city ->
                        city?.let { model.checkLocationAndRequestCall(it) }
                        isLocationLoading = false
                    }
                )
            }

            is RequestViewModel.Action.ShowRequestFailError -> {
                // This alert uses fixed resource texts, unlike ShowErrorDialog, which carries its
                // own message.
                isRequestFailErrorShow = true
            }
        }
    }

    // An outside dismissal clears the view model only when the keyboard is closed, then goes through dismissDialog.
    Dialog(
        onDismissRequest = {
            if (!isKeyboardOpened) model.clear()
            dismissDialog()
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The close button path always clears the model and closes, even with the keyboard open,
        // unlike dismissDialog, which only drops focus in that case.
        HelpWithSelectionContent(
            isLoading = isLoading,
            isLocationLoading = isLocationLoading,
            name = name,
            nameSetter = setName,
            number = number,
            numberSetter = setNumber,
            message = message,
            messageSetter = setMessage,
            nameError = nameError,
            numberError = numberError,
            messageError = messageError,
            policy = policy,
            requestCall = SendDataClickReference(model),
            dialogClose = {
                model.clear()
                dialogClose()
            },
            dismissDialog = dismissDialog
        )
    }

    // Drawn outside the Dialog block, so the alert opens as its own window on top of the form; a
    // null text shows as an empty message.
    if (isErrorDialogShow)
        VekaAlertDialog(
            icon = R.drawable.ic_failed,
            title = stringResource(R.string.request_fail_alert_title),
            text = textError ?: "",
            confirmButtonText = stringResource(R.string.alert_ok),
            onConfirm = { isErrorDialogShow = false },
            onDismiss = { isErrorDialogShow = false }
        )

    // The city dialog's button calls model.requestCall directly instead of going through
    // SendDataClickReference, and closing it only resets the view model's flag.
    if (isShowSetCityDialog == true)
        SetCityAlertDialog(
            cityState = city,
            cityList = cities.map { it.name },
            cityError = cityError,
            onButtonClick = { model.requestCall() },
            onDialogClose = { model.closeSetCityDialog() }
        )

    if (isRequestFailErrorShow)
        VekaAlertDialog(
            icon = R.drawable.ic_failed,
            title = stringResource(R.string.request_fail_alert_title),
            text = stringResource(R.string.request_fail_alert_text),
            confirmButtonText = stringResource(R.string.request_fail_alert_button_text),
            onConfirm = { isRequestFailErrorShow = false },
            onDismiss = { isRequestFailErrorShow = false }
        )
}

/**
 * Stateless form body: it draws the given values, forwards edits through the setters and clicks
 * through the callbacks, and keeps only the consent checkbox and the scroll requesters as local
 * state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HelpWithSelectionContent(
    isLoading: Boolean,
    isLocationLoading: Boolean,
    name: String,
    nameSetter: (String) -> Unit,
    number: String,
    numberSetter: (String) -> Unit,
    message: String,
    messageSetter: (String) -> Unit,
    nameError: State<StringDesc?>,
    numberError: State<StringDesc?>,
    messageError: State<StringDesc?>,
    policy: Policy?,
    requestCall: () -> Unit,
    dialogClose: () -> Unit,
    dismissDialog: () -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Kept with remember, so the consent tick is lost on recreation and on every new opening of
    // the dialog, which disables the send button again.
    var checked by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The three requesters scroll the column so that the title row, the checkbox row or the send
    // button becomes visible when a field gains focus or the keyboard's Done is pressed.
    val topRequester = remember { BringIntoViewRequester() }
    val checkboxRequester = remember { BringIntoViewRequester() }
    val bottomRequester = remember { BringIntoViewRequester() }

    // The transparent outer row covers the dialog window, so a tap beside the card clears focus
    // and goes through dismissDialog; its 72 dp side padding forms the margins left free by
    // usePlatformDefaultWidth = false.
    Row(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                    dismissDialog()
                }
            )
            .padding(horizontal = 72.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The empty clickable swallows taps on the card so they do not reach the outer row and
        // dismiss the dialog; imePadding comes after verticalScroll, so the keyboard inset is
        // added inside the scrolled content.
        Column(
            modifier = Modifier
                .background(Color.White)
                .vekaBorder()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
                .verticalScroll(rememberScrollState())
                .padding(24.dp)
                .fillMaxWidth()
                .imePadding(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .bringIntoViewRequester(topRequester),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    text = stringResource(R.string.request_title),
                    color = VekaBlue,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight.W700,
                    fontFamily = VekaCera.fontFamily,
                )
                // The close icon clears focus first, then calls dialogClose, which clears the
                // model and closes with no keyboard check.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        focusManager.clearFocus()
                        dialogClose()
                    },
                    tint = Gray
                )
            }

            Text(
                text = stringResource(R.string.request_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = SubtextColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Normal,
                fontFamily = VekaCera.fontFamily,
            )

            // IntrinsicSize.Min gives the row the height of its taller child, so the name and
            // phone fields line up even when only one shows error text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
                    // An edit is applied only if the whole new text has at most 101 characters; a
                    // longer paste is dropped entirely rather than cut down.
                    VekaTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Focusing either top field scrolls the title row into view,
                                // keeping the header visible above the keyboard.
                                if (it.isFocused) {
                                    coroutineScope.launch {
                                        topRequester.bringIntoView()
                                    }
                                }
                            },
                        value = name,
                        onValueChange = { if (it.length <= 101) nameSetter(it) },
                        label = stringResource(R.string.request_hint_name),
                        enabled = !isLoading,
                        singleLine = true,
                        error = nameError,
                        errorText = nameError.value?.toString(context) ?: "",
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    )
                }
                Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.TopStart) {
                    // At most 11 characters are kept, which equals the count of # slots in the
                    // mask, so for example 79991234567 is shown as +7 (999) 123-45-67 while the
                    // raw digits are stored.
                    VekaTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                if (it.isFocused) {
                                    coroutineScope.launch {
                                        topRequester.bringIntoView()
                                    }
                                }
                            },
                        value = number,
                        onValueChange = { if (it.length <= 11) numberSetter(it) },
                        label = stringResource(R.string.catalog_help_number),
                        enabled = !isLoading,
                        singleLine = true,
                        visualTransformation = MaskVisualTransformation("+# (###) ###-##-##"),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        error = numberError,
                        errorText = numberError.value?.toString(context) ?: ""
                    )
                }
            }

            // The wishes field is at least 125 dp tall and takes up to 501 characters, with the
            // same whole-edit rejection as the name field.
            VekaTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 125.dp)
                    .height(IntrinsicSize.Min)
                    .onFocusChanged {
                        // Focusing the wishes field scrolls the checkbox row into view, so the
                        // consent box stays reachable above the keyboard.
                        if (it.isFocused) {
                            coroutineScope.launch {
                                checkboxRequester.bringIntoView()
                            }
                        }
                    },
                value = message,
                onValueChange = { if (it.length <= 501) messageSetter(it) },
                label = stringResource(R.string.request_hint_wishes),
                enabled = !isLoading,
                error = messageError,
                errorText = messageError.value?.toString(context) ?: "",
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus()
                        coroutineScope.launch {
                            // Done clears focus first; the keyboard then begins to hide, and the
                            // scroll brings the send button into view.
                            bottomRequester.bringIntoView()
                        }
                    }
                ),
            )

            Row(
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 16.dp)
                    .bringIntoViewRequester(checkboxRequester),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                VekaBlueCheckbox(
                    checked = checked,
                    size = 20.dp,
                    onCheckedChange = { checked = it }
                )
                // While policy is still null, both links fall back to empty strings.
                CheckboxLabel(
                    personalDataRegulationsUrl = policy?.privacyUrl ?: "",
                    agreementUrl = policy?.agreementUrl ?: "",
                )
            }
            // Enabled only after the consent box is ticked; it shows progress while either the
            // send or the location lookup is running.
            BlueFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bottomRequester),
                text = stringResource(R.string.supportTicket_send),
                enabled = checked,
                isLoading = isLoading || isLocationLoading,
                onClick = requestCall
            )
        }
    }
}

@Preview(device = PIXEL_4)
@Composable
fun HelpWithSelectionContentPreview() {
    VekaTheme {
    }
}
