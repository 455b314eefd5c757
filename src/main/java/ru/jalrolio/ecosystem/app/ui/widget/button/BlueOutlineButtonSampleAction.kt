/*
 * A singleton click callback whose invoke does nothing, used by the outline-button sample.
 */
package ru.jalrolio.ecosystem.app.ui.widget.button

internal object BlueOutlineButtonSampleAction : () -> Unit {
    override fun invoke() {
    }
}
