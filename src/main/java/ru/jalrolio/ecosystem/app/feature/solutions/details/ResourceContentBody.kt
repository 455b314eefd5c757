/*
 * A composable callback that renders a solution's details body from the view model's resource
 * state. It reads all three State objects inside invoke, so a change to any of them recomposes the
 * body. Every click on the details content is routed to a SolutionDetailsViewModel method.
 */
package ru.jalrolio.ecosystem.app.feature.solutions.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import dev.icerock.moko.mvvm.ResourceState
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.feature.solutions.presentation.detail.SolutionDetailsViewModel
import ru.jalrolio.ecosystem.library.entities.solutions.SolutionDetails
import ru.jalrolio.ecosystem.library.utils.ErrorState

class ResourceContentBody(
    private val state: State<ResourceState<SolutionDetails, ErrorState>>,
    private val viewModel: SolutionDetailsViewModel,
    private val isPartnerAuthorized: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ResourceContent(state = state.value, emptyDataConfig = null) {
            SolutionDetailsContent(
                isPartnerAuthorized = isPartnerAuthorized.value,
                solution = it.toDomain(),
                onMeasureClick = viewModel::onCreateApplicationClick,
                onCalculatorClick = viewModel::onCalculatorClick,
                onSendRequestClick = viewModel::onRequestHelpClick,
                onInteractiveClick = viewModel::onModelClick,
                onSectionClick = viewModel::onSectionClick,
            )
        }
    }
}
