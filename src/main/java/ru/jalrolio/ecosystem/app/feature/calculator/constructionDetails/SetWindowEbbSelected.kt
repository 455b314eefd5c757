/*
 * Callback that copies a checkbox's checked flag into the view model's isSelectedWindowEbb value
 * on every call.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

internal class SetWindowEbbSelected(
    private val viewModel: ConstructionDetailsViewModel
) : (Boolean) -> Unit {
    override operator fun invoke(isChecked: Boolean) {
        viewModel.isSelectedWindowEbb.value = isChecked
    }
}
