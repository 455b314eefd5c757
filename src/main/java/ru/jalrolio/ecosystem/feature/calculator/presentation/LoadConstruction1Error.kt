/*
 * A function object whose invocation asks the view model to refresh.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

private class LoadConstruction1Error(
    private val viewModel: ConstructionDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
