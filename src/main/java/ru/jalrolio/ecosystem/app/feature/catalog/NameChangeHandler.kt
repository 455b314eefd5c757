/*
 * Passes a name edit on only if it has at most 101 characters; longer input is dropped.
 */
package ru.jalrolio.ecosystem.app.feature.catalog

internal class NameChangeHandler(private val config: HelpConfig) : (String) -> Unit {
    override fun invoke(newName: String) {
        if (newName.length <= 101) {
            config.onNameChange(newName)
        }
    }
}
