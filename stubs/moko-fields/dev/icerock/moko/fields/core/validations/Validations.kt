// Stand-in for moko-fields (not served here): the checks the view models chain inside fieldValidation.
package dev.icerock.moko.fields.core.validations

import dev.icerock.moko.resources.desc.StringDesc

private fun <T> ValidationResult<T>.check(errorText: StringDesc, passes: (T) -> Boolean) =
    nextValidation { if (passes(it)) ValidationResult.success(it) else ValidationResult.failure(errorText) }

fun ValidationResult<String>.notBlank(errorText: StringDesc) = check(errorText) { it.isNotBlank() }

fun ValidationResult<String>.maxLength(errorText: StringDesc, maxLength: Int) = check(errorText) { it.length <= maxLength }

fun ValidationResult<String>.matchRegex(errorText: StringDesc, regex: Regex) = check(errorText) { regex.matches(it) }

fun <T> ValidationResult<T>.containedIn(errorText: StringDesc, allowedValues: List<T>) = check(errorText) { it in allowedValues }

fun <T> ValidationResult<T>.isEqual(errorText: StringDesc, value: T) = check(errorText) { it == value }
