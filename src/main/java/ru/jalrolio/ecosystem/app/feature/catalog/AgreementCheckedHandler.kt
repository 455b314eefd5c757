/*
 * Forwards each agreement checkbox toggle unchanged to the config's onAgreementCheckedChange
 * callback.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

internal class AgreementCheckedHandler(private val config: HelpConfig) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        config.onAgreementCheckedChange(isChecked)
    }
}
