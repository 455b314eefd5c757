package ru.jalrolio.ecosystem.app.ui.widget.button

/**
 * Empty click handler shared by the outline button sample.
 */
internal object BlueButtonLambda3Action : () -> Unit {
    override fun invoke() {
    }
}
