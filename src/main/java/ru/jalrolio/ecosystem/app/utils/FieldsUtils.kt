/*
 * Holds shared input limits for form fields: maximum lengths, a minimum line count and a date
 * mask.
 */
package ru.jalrolio.ecosystem.app.utils

object FieldsUtils {
    const val NAME_MAX_LENGTH = 101
    const val EMAIL_MAX_LENGTH = 254
    const val DESCRIPTION_MAX_LENGTH = 501
    const val MIN_LINES = 4
    const val DRAFT_NAME_MAX_LENGTH = 256
    const val SIZE_MAX_LENGTH = 4
    const val DATE_LENGTH = 8
    const val DATE_FIELD_MASK = "##.##.####"
}
