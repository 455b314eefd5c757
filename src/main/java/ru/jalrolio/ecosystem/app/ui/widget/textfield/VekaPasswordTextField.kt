/*
 * Renders a password input by delegating to VekaTextField and adding a local show/hide flag around
 * it. The text starts masked, and a trailing eye button flips the mask and swaps its icon. The
 * value, label, error and keyboard options go through unchanged.
 */
package ru.jalrolio.ecosystem.app.ui.widget.textfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.ui.theme.darkBlue

/**
 * The error State is forwarded as is and also resolved to text with the current Context, so
 * reading error.value here recomposes the field whenever the error changes.
 */
@Composable
fun VekaPasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    error: State<StringDesc?>,
    isVisibleTrailingIcon: Boolean = true,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // The flag starts true, so the text is hidden on first display, and remember keeps it only
    // while this composable stays in composition.
    var isPasswordTransform by remember {
        mutableStateOf(true)
    }
    // A null error in error is passed on as an empty error string.
    VekaTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = label,
        visualTransformation = if (isPasswordTransform) {
            PasswordTransformation
        } else {
            VisualTransformation.None
        },
        error = error,
        errorText = error.value?.toString(LocalContext.current) ?: "",
        keyboardOptions = keyboardOptions,
        trailingIcon = {
            if (isVisibleTrailingIcon) {
                // When isVisibleTrailingIcon is false, the slot draws nothing, so the flag cannot
                // change and the text stays masked.
                IconButton(
                    onClick = {
                        isPasswordTransform = !isPasswordTransform
                    }
                ) {
                    // The icon shows ic_eye while the text is masked and ic_eye_off while it is
                    // plain, tinted darkBlue either way.
                    Icon(
                        painter = if (isPasswordTransform) painterResource(id = R.drawable.ic_eye) else painterResource(
                            id = R.drawable.ic_eye_off
                        ),
                        contentDescription = null,
                        tint = darkBlue
                    )
                }
            }
        }
    )
}
