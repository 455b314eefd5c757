package ru.jalrolio.ecosystem.app.ui.widget.button

/**
 * No-op click handler for the loading-state filled button sample.
 */
internal object BlueButtonLambda2Action : () -> Unit {
    override fun invoke() {
    }
}
