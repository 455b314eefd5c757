/*
 * Two outlined text field composables styled with the app's theme colors and VekaCera font, each
 * overriding the text selection colors for its subtree through a CompositionLocal. The first
 * shares a remembered MutableInteractionSource with its field and collects that source's
 * interactions in an effect, so each press calls onClick 200 ms later; it also composes a caption
 * row for errorText below the field. The second has no press handling and no caption, fixes
 * isError to false, and keeps border and label colors unchanged on focus. Both append a 54 dp
 * minimum height to the caller's modifier.
 */
package ru.jalrolio.ecosystem.app.ui.widget.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.app.ui.theme.VekaCera
import ru.jalrolio.ecosystem.app.ui.theme.borderColor
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue
import ru.jalrolio.ecosystem.app.ui.theme.errorColor
import ru.jalrolio.ecosystem.app.ui.theme.iconTextFieldColor
import ru.jalrolio.ecosystem.app.ui.theme.subtextColor
import ru.jalrolio.ecosystem.app.ui.theme.vekaBlue

/**
 * Outlined field with a caption row for errorText underneath. Error styling is on whenever
 * error holds a non-null StringDesc, but that StringDesc's text is never shown; only
 * errorText is. maxLines defaults to 1 when singleLine is true, so singleLine must stay
 * declared before maxLines.
 */
@Composable
fun VekaTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    label: String = "",
    error: State<StringDesc?>? = null,
    errorText: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    labelSize: TextUnit = 15.sp,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Handles are drawn in vekaBlue and selected text is highlighted in the same color at 40%
    // alpha; the value is rebuilt on every composition rather than remembered.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = vekaBlue,
        backgroundColor = vekaBlue.copy(alpha = 0.4f)
    )

    // Remembered so the same instance survives recomposition: the LaunchedEffect below is keyed on
    // it, and a new instance would cancel and restart the collector. The field emits its presses
    // into this source, which is what the collector observes.
    val interactionSource = remember { MutableInteractionSource() }
    // Jobs launched in this scope are cancelled when the composable leaves composition, so a
    // pending delayed click is dropped if the field goes away within the wait.
    val coroutineScope = rememberCoroutineScope()
    // Lets the long-running collector reach the latest onClick passed in without restarting the
    // effect whenever the caller supplies a new lambda.
    val currentOnClick = rememberUpdatedState(onClick)
    // A press on the field triggers onClick after a short delay
    LaunchedEffect(interactionSource) {
        // collect suspends for the life of the effect and does not return on its own; it stops
        // only when the effect is cancelled.
        interactionSource.interactions.collect {
            // Only Press is acted on; Release and Cancel are ignored, so a press that is later
            // cancelled still leads to an onClick call.
            if (it is PressInteraction.Press) {
                // Launched as a separate job instead of delaying inside collect, so the collector
                // keeps receiving interactions during the wait; two presses 100 ms apart give two
                // onClick calls, at 200 ms and 300 ms.
                coroutineScope.launch {
                    delay(200)
                    // value is read after the delay, so the onClick invoked is the one current
                    // when the wait ends, not when the press happened.
                    currentOnClick.value.invoke()
                }
            }
        }
    }

    // Everything composed inside sees these selection colors, including the caption Text below.
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        // containerModifier applies to the Column holding both field and caption, while modifier
        // reaches only the text field.
        Column(
            containerModifier
        ) {
            // isError reads error.value during composition, so a change in that State recomposes
            // the field and switches to the error colors; a null error State keeps the field
            // unstyled. The label slot is always passed, even when label is empty.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier.heightIn(min = 54.dp),
                enabled = enabled,
                readOnly = readOnly,
                label = {
                    Text(
                        text = label,
                        fontFamily = VekaCera.fontFamily,
                        fontSize = labelSize
                    )
                },
                trailingIcon = trailingIcon,
                isError = error?.value != null,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                interactionSource = interactionSource,
                shape = RectangleShape,
                colors = TextFieldDefaults.textFieldColors(
                    // text color
                    textColor = darkBlue,
                    disabledTextColor = darkBlue,
                    backgroundColor = Color.White,
                    cursorColor = vekaBlue,
                    errorCursorColor = errorColor,
                    focusedIndicatorColor = vekaBlue,
                    unfocusedIndicatorColor = borderColor,
                    disabledIndicatorColor = borderColor,
                    errorIndicatorColor = errorColor,
                    leadingIconColor = iconTextFieldColor,
                    trailingIconColor = iconTextFieldColor,
                    focusedLabelColor = vekaBlue,
                    unfocusedLabelColor = subtextColor,
                    disabledLabelColor = subtextColor,
                    errorLabelColor = errorColor,
                    placeholderColor = subtextColor,
                    disabledPlaceholderColor = subtextColor,
                )
            )
            // Always composed, whatever error holds, so a non-empty errorText shows even
            // while the field is not styled as an error.
            Text(
                text = errorText,
                color = MaterialTheme.colors.error,
                fontFamily = VekaCera.fontFamily,
                style = MaterialTheme.typography.caption,
                letterSpacing = 0.3.sp,
                modifier = Modifier.padding(start = 12.dp, top = 4.dp)
            )
        }
    }
}

/**
 * Plain variant: placeholderText is shown through the label slot, not as a placeholder.
 * trailingIcon defaults to an empty lambda rather than null, so a trailing icon slot is passed
 * even when the caller gives none. maxLines does not follow singleLine here and must be set
 * explicitly.
 */
@Composable
fun VekaTextFieldWithoutErrorMessage(
    value: String,
    onValueChange: (String) -> Unit,
    placeholderText: String,
    modifier: Modifier = Modifier,
    isReadOnly: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    trailingIcon: (@Composable () -> Unit)? = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // Same colors as in VekaTextField but built separately, so a change to selection styling has
    // to be made in both places.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = vekaBlue,
        backgroundColor = vekaBlue.copy(alpha = 0.4f)
    )

    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        // Wraps a single child and takes no modifier of its own; the caller's modifier goes to the
        // field.
        Column {
            // No interactionSource is passed, so the field uses its own and presses are not
            // observed here. Focused indicator and label colors equal the unfocused ones, so focus
            // does not change the outline or label color.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier.heightIn(min = 54.dp),
                readOnly = isReadOnly,
                label = {
                    Text(
                        text = placeholderText,
                        fontFamily = VekaCera.fontFamily,
                        fontSize = 15.sp
                    )
                },
                trailingIcon = trailingIcon,
                isError = false,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                shape = RectangleShape,
                colors = TextFieldDefaults.textFieldColors(
                    // text color
                    textColor = darkBlue,
                    disabledTextColor = subtextColor,
                    backgroundColor = Color.White,
                    cursorColor = vekaBlue,
                    errorCursorColor = errorColor,
                    focusedIndicatorColor = borderColor,
                    unfocusedIndicatorColor = borderColor,
                    disabledIndicatorColor = borderColor,
                    errorIndicatorColor = errorColor,
                    leadingIconColor = iconTextFieldColor,
                    trailingIconColor = iconTextFieldColor,
                    focusedLabelColor = subtextColor,
                    unfocusedLabelColor = subtextColor,
                    disabledLabelColor = subtextColor,
                    errorLabelColor = errorColor,
                    placeholderColor = subtextColor,
                    disabledPlaceholderColor = subtextColor,
                )
            )
        }
    }
}
