/*
 * Adapts the config's onSendRequestClick to a no-argument function, calling it on each invocation.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

internal class SendRequestHandler(private val config: HelpConfig) : () -> Unit {
    override fun invoke() {
        config.onSendRequestClick()
    }
}
