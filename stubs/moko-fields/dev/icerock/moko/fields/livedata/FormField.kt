// Stand-in for moko-fields (not served here): a form field holding its value and the error it shows. The
// error appears once validate() has run, then follows the value as it changes, until resetValidation().
package dev.icerock.moko.fields.livedata

import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.resources.desc.StringDesc

class FormField<D, E>(initialValue: D, private val validation: (LiveData<D>) -> LiveData<E?>) {
    val data: MutableLiveData<D> = MutableLiveData(initialValue)
    private val _error = MutableLiveData<E?>(null)
    val error: LiveData<E?> = _error
    private var showsErrors = false

    init {
        validation(data).addObserver { if (showsErrors) _error.value = it }
    }

    fun value(): D = data.value

    fun setValue(value: D) {
        data.value = value
    }

    fun setError(error: E?) {
        _error.value = error
    }

    /** Checks the value now (checks may read other fields), shows the result and tells whether it passed. */
    fun validate(): Boolean {
        showsErrors = true
        val error = validation(MutableLiveData(value())).value
        _error.value = error
        return error == null
    }

    fun resetValidation() {
        showsErrors = false
        _error.value = null
    }
}

/** A field built without type arguments: its error type is StringDesc, the type the checks' texts have. */
fun <D> FormField(initialValue: D, validation: (LiveData<D>) -> LiveData<StringDesc?>): FormField<D, StringDesc> =
    FormField<D, StringDesc>(initialValue, validation)
