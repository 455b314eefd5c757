// Stand-in for moko-fields (not served here): the result a field's checks pass along. Each check runs only
// while no earlier one has failed, and the first failure's text is kept.
package dev.icerock.moko.fields.core.validations

import dev.icerock.moko.resources.desc.StringDesc

class ValidationResult<T> private constructor(private val value: T?, errorText: StringDesc?) {
    var errorText: StringDesc? = errorText
        private set

    @Suppress("UNCHECKED_CAST")
    fun nextValidation(block: (T) -> ValidationResult<T>): ValidationResult<T> {
        if (errorText == null) errorText = block(value as T).errorText
        return this
    }

    companion object {
        fun <T> success(value: T): ValidationResult<T> = ValidationResult(value, null)
        fun <T> failure(errorText: StringDesc): ValidationResult<T> = ValidationResult(null, errorText)
    }
}
