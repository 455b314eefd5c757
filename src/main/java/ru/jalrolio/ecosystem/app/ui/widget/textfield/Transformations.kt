package ru.jalrolio.ecosystem.app.ui.widget.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows every character of a password as a dot. */
object PasswordTransformation : VisualTransformation by PasswordVisualTransformation()

/**
 * Shows typed characters through [mask]: each '#' takes the next character, the other mask characters are put in
 * between as they are reached ("+# (###) ###-##-##" shows "79991234567" as "+7 (999) 123-45-67").
 */
class MaskVisualTransformation(private val mask: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val out = StringBuilder()
        // positions[i] is where the i-th typed character stands in the shown text
        val positions = IntArray(text.length)
        var maskIndex = 0
        text.text.forEachIndexed { i, char ->
            while (maskIndex < mask.length && mask[maskIndex] != '#') out.append(mask[maskIndex++])
            positions[i] = out.length
            out.append(char)
            maskIndex++
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int) =
                if (offset < positions.size) positions[offset] else out.length

            override fun transformedToOriginal(offset: Int) = positions.count { it < offset }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
