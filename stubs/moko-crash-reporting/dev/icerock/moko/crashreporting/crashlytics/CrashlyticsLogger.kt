// Stand-in for moko-crash-reporting (not served here): the crash service is not rebuilt, errors go to the Android log.
package dev.icerock.moko.crashreporting.crashlytics

import android.util.Log

class CrashlyticsLogger {
    fun logThrowable(message: String?, throwable: Throwable) {
        Log.e("CrashReporting", message, throwable)
    }
}
