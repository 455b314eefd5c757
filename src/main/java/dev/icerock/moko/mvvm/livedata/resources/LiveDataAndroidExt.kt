/*
 * Converts a LiveData of StringDesc into a LiveData of String by resolving each value with the
 * given Context; the optional form keeps null as null.
 */
package dev.icerock.moko.mvvm.livedata.resources

import android.content.Context

import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.resources.desc.StringDesc

fun LiveData<StringDesc>.mapToStringStringDesc(context: Context): LiveData<String> {
    return map { it.toString(context) }
}

fun LiveData<StringDesc?>.mapToStringStringDescOptional(context: Context): LiveData<String?> {
    return map { it?.toString(context) }
}
