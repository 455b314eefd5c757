/*
 * Preview helpers: a white Surface that frames previews, and a checkbox wrapper that passes its
 * text to LabelledCheckBox as the label and forwards checked and onCheckedChange unchanged.
 */
package ru.jalrolio.ecosystem.app.ui.widget.checkbox

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The preview's frame and its plain labelled checkbox.

@Composable
internal fun DemoSurface(content: @Composable () -> Unit) = Surface(color = Color.White, content = content)

@Composable
internal fun DemoCheckbox(checked: Boolean, text: String, onCheckedChange: (Boolean) -> Unit) =
    LabelledCheckBox(label = text, checked = checked, onCheckedChange = onCheckedChange)
