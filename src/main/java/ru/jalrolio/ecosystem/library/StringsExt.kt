/*
 * Builds plural-aware localized text from a numeric string: the parsed integer picks the plural
 * form, and the original string is the value shown.
 */
package ru.jalrolio.ecosystem.library

import dev.icerock.moko.resources.desc.PluralFormatted
import dev.icerock.moko.resources.desc.StringDesc

private const val DEFAULT_NUMBER = 5

fun String.toFoldString(): StringDesc {
    // Non-numeric text such as "abc" uses the plural form for 5.
    val number = this.toIntOrNull() ?: DEFAULT_NUMBER
    return StringDesc.PluralFormatted(
        MR.plurals.section_foldCount,
        number,
        listOf(this)
    )
}

fun String.toPhotoCountString(): StringDesc {
    val number = this.toIntOrNull() ?: DEFAULT_NUMBER
    return StringDesc.PluralFormatted(
        MR.plurals.section_example_photoCount,
        number,
        listOf(this)
    )
}
