/*
 * Forwards a number edit only when it has at most 11 characters; longer edits never reach
 * onNumberChange.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

internal class NumberChangeHandler(private val config: HelpConfig) : (String) -> Unit {
    override fun invoke(newNumber: String) {
        if (newNumber.length <= 11) {
            config.onNumberChange(newNumber)
        }
    }
}
