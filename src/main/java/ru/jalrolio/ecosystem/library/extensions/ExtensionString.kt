/*
 * Wraps a String in the common_mm or common_from_mm formatted resource text.
 */
package ru.jalrolio.ecosystem.library.extensions

import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.format
import ru.jalrolio.ecosystem.library.MR

fun String.toMMString(): StringDesc {
    // Non-numeric text such as "12a" becomes 0, so the formatted text shows 0 rather than failing.
    val numberOfMM = toIntOrNull() ?: 0
    return MR.strings.common_mm.format(numberOfMM)
}

fun String.toFromMMString(): StringDesc {

    return MR.strings.common_from_mm.format(this)
}
