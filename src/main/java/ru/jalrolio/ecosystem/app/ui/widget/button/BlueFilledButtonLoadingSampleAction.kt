/*
 * A singleton click callback whose invoke does nothing, used by the loading sample.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

internal object BlueFilledButtonLoadingSampleAction : () -> Unit {
    override fun invoke() {
    }
}
