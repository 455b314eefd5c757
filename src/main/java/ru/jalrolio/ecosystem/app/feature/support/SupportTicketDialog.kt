/*
 * Shows a support ticket form in a full-width dialog, backed by FeedbackViewModel, plus an error
 * alert that is shown outside the dialog. SupportCreateTicketDialog owns the alert state and the
 * dismiss rule. SupportCreateTicketDialogContent renders the form and reads each field's value and
 * error from the view model. Edits pass a length check before a setter writes them back. The view
 * model's actions go up through dialogError or dialogSuccessful, and its isLoading flag disables
 * every input and the send button. Taps outside the card and back presses go through
 * dismissDialog, while the close icon clears the model and closes directly.
 */
package ru.jalrolio.ecosystem.app.feature.support

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.gray
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.dialog.ErrorStateAlertShow
import ru.jalrolio.ecosystem.app.ui.widget.layout.weightedWidthIn
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField
import ru.jalrolio.ecosystem.app.utils.isKeyboardOpened
import ru.jalrolio.ecosystem.app.utils.observeAsMutableState
import ru.jalrolio.ecosystem.feature.support.presentation.FeedbackViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

/**
 * The caller owns visibility: this composable only reports close and success through the two
 * callbacks and never hides itself.
 */
@Composable
fun SupportCreateTicketDialog(
    dialogClose: () -> Unit,
    dialogSuccessful: () -> Unit
) {
    val focusManager: FocusManager = LocalFocusManager.current
    // Read during composition, so dismissDialog captures the keyboard state of the latest
    // recomposition, not the state at the moment of the tap.
    val keyboardOpened: Boolean = isKeyboardOpened()

    // While the keyboard is open, a dismiss only clears focus (hiding the keyboard) and keeps the dialog.
    val dismissDialog: () -> Unit = {
        if (keyboardOpened.not()) {
            // This dismiss path does not call model.clear(), unlike the close icon in the content,
            // so it leaves the field values in the view model untouched.
            dialogClose()
        }
        focusManager.clearFocus(true)
    }

    // Kept together with the error, which cannot be saved, so the alert is not restored without
    // its error after the activity is recreated.
    val isErrorDialogShow: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Holds the error that onConfirm reloads; it stays set after the alert is dismissed until the
    // next error replaces it.
    val error: MutableState<ErrorState?> = remember { mutableStateOf<ErrorState?>(null) }

    // The alert is composed next to the Dialog rather than inside it, so it stays on screen
    // regardless of the form's own recompositions.
    if (isErrorDialogShow.value) {
        // Confirm hides the alert first and then asks the error to reload, if there is one;
        // dismiss only hides it.
        ErrorStateAlertShow(
            errorState = error.value,
            onConfirm = {
                isErrorDialogShow.value = false
                error.value?.onReload()
            },
            onDismiss = {
                isErrorDialogShow.value = false
            }
        )
    }

    // usePlatformDefaultWidth = false removes the platform width limit, so the content Row can
    // span the screen and centre a card sized by weight. Back presses and outside taps reach
    // dismissDialog through onDismissRequest.
    Dialog(
        onDismissRequest = dismissDialog,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // dialogError writes the error before raising the flag, so the alert reads the new error
        // in the same recomposition.
        SupportCreateTicketDialogContent(
            dialogSuccessful = dialogSuccessful,
            dialogError = {
                error.value = it
                isErrorDialogShow.value = true
            },
            dialogClose = dialogClose,
            dismissDialog = dismissDialog
        )
    }
}

/**
 * The opt-in covers the BringIntoViewRequester API used to scroll the form when a field gains
 * focus.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SupportCreateTicketDialogContent(
    dialogSuccessful: () -> Unit,
    dialogError: (ErrorState) -> Unit,
    dialogClose: () -> Unit,
    dismissDialog: () -> Unit
) {
    val context: Context = LocalContext.current
    val focusManager: FocusManager = LocalFocusManager.current
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Three scroll targets: the title row, the message field and the send button. Focus on any
    // top-row field scrolls the title into view, and focus on the message field scrolls to the
    // send button.
    val titleRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
    val messageRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
    val completeRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }

    // viewModel returns the same instance for this owner across recompositions, so field state
    // survives while the dialog redraws.
    val model: FeedbackViewModel = viewModel(initializer = FeedbackViewModelInitializer)

    // Each action is delivered once: an error is forwarded to the parent's alert, and a sent
    // ticket triggers the success callback.
    model.actions.observeAsActions { action ->
        when (action) {
            is FeedbackViewModel.Action.ShowErrorDialog -> dialogError(action.error)
            FeedbackViewModel.Action.ShowFeedbackSentDialog -> dialogSuccessful()
        }
    }

    // While this is true, every field and the send button get enabled = false, so nothing can be
    // edited during a send.
    val state: State<Boolean> = model.isLoading.observeAsState()

    // Each pair holds the field's current value and a setter that onValueChange calls after the
    // length check.
    val (name: String, setName: (String) -> Unit) = model.nameField.data.observeAsMutableState()
    val (email: String, setEmail: (String) -> Unit) = model.emailField.data.observeAsMutableState()
    val (phone: String, setPhone: (String) -> Unit) = model.phoneField.data.observeAsMutableState()
    val (message: String, setMessage: (String) -> Unit) = model.messageField.data.observeAsMutableState()

    // Errors are resource descriptions resolved with the context on every recomposition; a null
    // error becomes an empty errorText.
    val nameError: State<StringDesc?> = model.nameField.error.observeAsState()
    val emailError: State<StringDesc?> = model.emailField.error.observeAsState()
    val phoneError: State<StringDesc?> = model.phoneField.error.observeAsState()
    val messageError: State<StringDesc?> = model.messageField.error.observeAsState()

    // The outer Row fills the dialog window. A tap outside the card clears focus and then calls
    // dismissDialog. With the keyboard open, the captured keyboardOpened is still true, so the
    // first tap only hides the keyboard and a second tap closes the dialog.
    Row(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                focusManager.clearFocus()
                dismissDialog.invoke()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The card takes at most 0.9 of the width. Its empty clickable with no indication consumes
        // taps inside the card, so they never reach the outer Row's dismiss handler.
        // verticalScroll gives the bringIntoView calls something to scroll when the keyboard
        // shrinks the space.
        Column(
            modifier = Modifier
                .weightedWidthIn(maxWeight = 0.9f)
                .fillMaxWidth()
                .background(color = Color.White)
                .vekaBorder()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The titleRequester sits on this row, so the name, phone and email fields scroll the
            // whole header into view on focus.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .bringIntoViewRequester(bringIntoViewRequester = titleRequester),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.supportTicket_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = vekaBlue,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = VekaCera.fontFamily,
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = stringResource(R.string.supportTicket_info),
                        modifier = Modifier.fillMaxWidth(),
                        color = subtextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = VekaCera.fontFamily,
                        textAlign = TextAlign.Start
                    )
                }
                // Closes without going through dismissDialog, so it works even with the keyboard
                // open. It also resets the model's fields first.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        model.clear()
                        dialogClose.invoke()
                    },
                    tint = gray
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name, phone and email fields share this row. Each of the three boxes has
                // weight 1f, so they split the width left after two 16dp gaps equally.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // ImeAction.Next moves focus to the following field, so the keyboard stays
                        // open while the user fills the row.
                        val keyboardType: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                        VekaTextField(
                            value = name,
                            onValueChange = {
                                if (it.length <= 101) {
                                    setName.invoke(it)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .onFocusChanged { focusState ->
                                    if (focusState.isFocused) {
                                        coroutineScope.launch {
                                            titleRequester.bringIntoView()
                                        }
                                    }
                                },
                            label = stringResource(R.string.supportTicket_name),
                            error = nameError,
                            errorText = nameError.value?.toString(context).orEmpty(),
                            keyboardOptions = keyboardType,
                            enabled = !state.value,
                            singleLine = true
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // KeyboardType.Number only selects a numeric keyboard; the length check
                        // below is the only limit this code applies to the value.
                        val keyboardType: KeyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                        VekaTextField(
                            value = phone,
                            // Raw digits only; the mask adds the formatting.
                            onValueChange = {
                                if (it.length <= 11) {
                                    setPhone.invoke(it)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .onFocusChanged { focusState ->
                                    if (focusState.isFocused) {
                                        coroutineScope.launch {
                                            titleRequester.bringIntoView()
                                        }
                                    }
                                },
                            label = stringResource(R.string.supportTicket_phone),
                            error = phoneError,
                            errorText = phoneError.value?.toString(context).orEmpty(),
                            keyboardOptions = keyboardType,
                            enabled = !state.value,
                            singleLine = true,
                            visualTransformation = MaskVisualTransformation("+# (###) ###-##-##")
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val keyboardType: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                        VekaTextField(
                            value = email,
                            onValueChange = {
                                if (it.length <= 254) {
                                    setEmail.invoke(it)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .onFocusChanged { focusState ->
                                    if (focusState.isFocused) {
                                        coroutineScope.launch {
                                            titleRequester.bringIntoView()
                                        }
                                    }
                                },
                            label = stringResource(R.string.supportTicket_email),
                            error = emailError,
                            errorText = emailError.value?.toString(context).orEmpty(),
                            keyboardOptions = keyboardType,
                            enabled = !state.value,
                            singleLine = true
                        )
                    }
                }
                // This is the last field, so Done replaces Next: its action hides the keyboard and
                // scrolls down to the send button.
                val keyboardType: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                VekaTextField(
                    value = message,
                    onValueChange = {
                        if (it.length <= 501) {
                            setMessage.invoke(it)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .bringIntoViewRequester(messageRequester)
                        .heightIn(min = 104.dp)
                        .height(IntrinsicSize.Min)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                coroutineScope.launch {
                                    completeRequester.bringIntoView()
                                }
                            }
                        },
                    label = stringResource(R.string.supportTicket_message),
                    error = messageError,
                    errorText = messageError.value?.toString(context).orEmpty(),
                    keyboardOptions = keyboardType,
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus()
                            coroutineScope.launch {
                                completeRequester.bringIntoView()
                            }
                        }
                    ),
                    enabled = !state.value
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The click only starts the send. The outcome comes back through the actions
                // observed above, and the button stays disabled while isLoading is true.
                BlueFilledButton(
                    text = stringResource(R.string.supportTicket_send),
                    modifier = Modifier
                        .fillMaxWidth()
                        .bringIntoViewRequester(completeRequester),
                    enabled = !state.value,
                    onClick = {
                        model.sendFeedback()
                    }
                )
            }
        }
    }
}
