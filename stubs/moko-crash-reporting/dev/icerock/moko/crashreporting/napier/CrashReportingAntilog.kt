// Stand-in for moko-crash-reporting (not served here): a Napier antilog handing logged errors to the crash logger.
package dev.icerock.moko.crashreporting.napier

import dev.icerock.moko.crashreporting.crashlytics.CrashlyticsLogger
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

class CrashReportingAntilog(private val logger: CrashlyticsLogger) : Antilog() {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        if (throwable != null) logger.logThrowable(message, throwable)
    }
}
