// Stand-in for moko-fields (not served here): turns a chain of checks into a field's validation, an error
// text that follows the field's value (null while the value passes).
package dev.icerock.moko.fields.livedata.validations

import dev.icerock.moko.fields.core.validations.ValidationResult
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.resources.desc.StringDesc

/** [E] is the field's error type, a [StringDesc]; the checks' texts are StringDescs. */
@Suppress("UNCHECKED_CAST")
fun <T, E : StringDesc> fieldValidation(block: ValidationResult<T>.() -> ValidationResult<T>): (LiveData<T>) -> LiveData<E?> =
    { data -> data.map { ValidationResult.success(it).block().errorText as E? } }
