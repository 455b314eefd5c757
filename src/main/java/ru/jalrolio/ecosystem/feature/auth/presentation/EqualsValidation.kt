/*
 * Extends a moko-fields validation chain: the value passes only when it exactly equals
 * validValues, and otherwise fails with errorText.
 */
package ru.jalrolio.ecosystem.feature.auth.presentation

import dev.icerock.moko.fields.core.validations.ValidationResult
import dev.icerock.moko.resources.desc.StringDesc

fun ValidationResult<String>.equals(
    errorText: StringDesc,
    validValues: String,
): ValidationResult<String> = nextValidation { value ->
    if (validValues == value) {
        ValidationResult.success(value)
    } else {
        ValidationResult.failure(errorText)
    }
}
