/*
 * A singleton click callback whose invoke does nothing, used by the filled-button sample.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

internal object BlueFilledButtonSampleAction : () -> Unit {
    override fun invoke() {
    }
}
