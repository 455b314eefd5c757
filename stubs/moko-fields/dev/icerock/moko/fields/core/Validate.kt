// Stand-in for moko-fields (not served here): validates every field of a group (each shows its own error)
// and tells whether all passed.
package dev.icerock.moko.fields.core

import dev.icerock.moko.fields.livedata.FormField

fun List<FormField<*, *>>.validate(): Boolean = map { it.validate() }.all { it }
