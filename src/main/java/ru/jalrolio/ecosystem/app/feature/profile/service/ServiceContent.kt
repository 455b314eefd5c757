/*
 * Renders a vertically scrolling service request form whose field values and validation messages
 * all belong to the caller. Each text field writes accepted input straight into its MutableState,
 * shows the message from the paired State converted to text with the current Context, and is
 * disabled while isLoading is true. The phone and contract date fields cap input length by
 * rejecting an over-long edit as a whole rather than trimming it. The send button only invokes
 * sendMessage, so validation and submission happen in the caller. Focusing the message field
 * scrolls the send button into view through one shared BringIntoViewRequester.
 */
package ru.jalrolio.ecosystem.app.feature.profile.service

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.utils.vekaBorder
import ru.jalrolio.ecosystem.app.ui.widget.button.BlueFilledButton
import ru.jalrolio.ecosystem.app.ui.widget.textfield.MaskVisualTransformation
import ru.jalrolio.ecosystem.app.ui.widget.textfield.VekaTextField

/**
 * The opt-in covers the BringIntoViewRequester class and the bringIntoViewRequester modifier used
 * below, both marked with ExperimentalFoundationApi.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ServiceContent(
    isLoading: Boolean,
    nameState: MutableState<String>,
    nameError: State<StringDesc?>,
    phoneState: MutableState<String>,
    phoneError: State<StringDesc?>,
    cityState: MutableState<String>,
    cityError: State<StringDesc?>,
    companyNameState: MutableState<String>,
    companyNameError: State<StringDesc?>,
    contractNumberState: MutableState<String>,
    contractNumberError: State<StringDesc?>,
    companyAddressState: MutableState<String>,
    companyAddressError: State<StringDesc?>,
    contractDateState: MutableState<String>,
    contractDateError: State<StringDesc?>,
    messageState: MutableState<String>,
    messageError: State<StringDesc?>,
    sendMessage: () -> Unit
) {
    // Used by the background tap handler, so tapping outside any field removes focus from
    // whichever field holds it.
    val focusManager = LocalFocusManager.current
    // Needed because StringDesc resolves to display text only through toString(context).
    val context = LocalContext.current
    // bringIntoView is a suspend function, so it must run in a coroutine; this scope is cancelled
    // when the form leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the message field's focus handler and the button's modifier refer to the same
    // requester on every recomposition; a fresh instance each time would leave the handler
    // pointing at a requester no longer attached to the button.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Paired with indication = null below, so tapping empty space clears focus without drawing a
    // ripple over the whole form.
    val interactionSource = remember { MutableInteractionSource() }

    // The scroll lives on this outer Box, so the card and every field scroll as one unit, and the
    // same Box catches taps that land outside the fields.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { focusManager.clearFocus() }
    ) {
        // A rectangular card with 16dp outer padding, outlined by the app's vekaBorder modifier.
        Card(
            shape = RectangleShape,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .vekaBorder()
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(all = 24.dp)) {
                // IntrinsicSize.Min sizes the row from its children's intrinsic heights, and Top
                // alignment keeps both fields level at the top.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // weight(1f) on both boxes splits the width left after the 16dp spacing into
                    // two equal halves.
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        VekaTextField(
                            value = nameState.value,
                            onValueChange = { value ->
                                if (value.length <= 101) {
                                    nameState.value = value
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(id = R.string.service_name),
                            error = nameError,
                            errorText = nameError.value?.toString(context) ?: "",
                            enabled = !isLoading,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                        )
                    }

                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        VekaTextField(
                            value = phoneState.value,
                            onValueChange = { value ->
                                if (value.length <= 15) {
                                    phoneState.value = value
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.service_phone),
                            error = phoneError,
                            errorText = phoneError.value?.toString(context) ?: "",
                            enabled = !isLoading,
                            visualTransformation = MaskVisualTransformation("+###############"),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Next
                            )
                        )
                    }

                }

                // The city, company name, contract number, company address and message fields
                // accept input of any length, unlike the name, phone and date fields.
                VekaTextField(
                    value = cityState.value,
                    onValueChange = { cityState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.service_city),
                    error = cityError,
                    errorText = cityError.value?.toString(context) ?: "",
                    enabled = !isLoading,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )

                VekaTextField(
                    value = companyNameState.value,
                    onValueChange = { companyNameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.service_companyName),
                    error = companyNameError,
                    errorText = companyNameError.value?.toString(context) ?: "",
                    enabled = !isLoading,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )

                VekaTextField(
                    value = contractNumberState.value,
                    onValueChange = { contractNumberState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.service_contractNumber),
                    error = contractNumberError,
                    errorText = contractNumberError.value?.toString(context) ?: "",
                    enabled = !isLoading,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )

                // Same two-column layout as the first row, pairing the company address with the
                // contract date.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        VekaTextField(
                            value = companyAddressState.value,
                            onValueChange = { companyAddressState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(id = R.string.service_companyAddress),
                            error = companyAddressError,
                            errorText = companyAddressError.value?.toString(context) ?: "",
                            enabled = !isLoading,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                        )
                    }

                    Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        VekaTextField(
                            value = contractDateState.value,
                            onValueChange = { value ->
                                if (value.length <= 8) {
                                    contractDateState.value = value
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.service_contractDate),
                            error = contractDateError,
                            errorText = contractDateError.value?.toString(context) ?: "",
                            enabled = !isLoading,
                            visualTransformation = MaskVisualTransformation("##.##.####"),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Next
                            )
                        )
                    }
                }

                // maxLines = 4 limits how tall the message field grows, and ImeAction.Done sets
                // the keyboard's action key for this last field, while every field above uses
                // Next.
                VekaTextField(
                    value = messageState.value,
                    onValueChange = { messageState.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { state ->
                            // Scroll the send button into view while the message is edited
                            if (state.isFocused) {
                                // Each time the field gains focus a new coroutine asks the
                                // requester to scroll its target, the send button below, into the
                                // visible area of the scrolling Box.
                                coroutineScope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    label = stringResource(R.string.service_message),
                    error = messageError,
                    errorText = messageError.value?.toString(context) ?: "",
                    enabled = !isLoading,
                    maxLines = 4,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                )

                // The button has a fixed 365dp width and is pushed to the end edge of the column;
                // the bringIntoViewRequester modifier makes it the target scrolled to when the
                // message field gains focus.
                BlueFilledButton(
                    text = stringResource(R.string.service_buttonText),
                    modifier = Modifier
                        .width(365.dp)
                        .align(Alignment.End)
                        .bringIntoViewRequester(bringIntoViewRequester),
                    isLoading = isLoading,
                    onClick = sendMessage
                )
            }
        }
    }
}
