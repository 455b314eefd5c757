/*
 * Pairs a tag string with an annotation string, both immutable.
 */
package ru.jalrolio.ecosystem.app.utils

class TextAnnotation(
    val tag: String,
    val annotation: String
)
