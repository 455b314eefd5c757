/*
 * Appends styled text to an AnnotatedString builder, optionally tagging the same range with a
 * string annotation.
 */
package ru.jalrolio.ecosystem.app.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

@Suppress("unused")
inline fun AnnotatedString.Builder.appendStyle(
    text: String,
    style: SpanStyle,
    annotation: TextAnnotation? = null
) {
    // The range is taken before append, so a builder of length 5 plus "abc" gives range 5 to 8.
    val start = this.length
    val end = start + text.length
    append(text)
    addStyle(style, start, end)

    if (annotation != null) {
        addStringAnnotation(
            tag = annotation.tag,
            annotation = annotation.annotation,
            start = start,
            end = end
        )
    }
}
