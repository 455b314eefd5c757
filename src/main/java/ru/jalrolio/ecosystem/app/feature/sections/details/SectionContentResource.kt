/*
 * Shows a section's details once its resource state holds data. ResourceContent gets the current
 * state value, and for loaded data it passes the SectionDetails to SectionContent. SectionContent
 * also receives the other state values and SectionViewModel callbacks for the contact, 3D model,
 * lamination, measurement, calculator and example actions.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import dev.icerock.moko.mvvm.ResourceState
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.feature.sections.presentation.SectionViewModel
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails
import ru.jalrolio.ecosystem.library.utils.ErrorState

@Composable
internal fun SectionContentResource(
    state: State<ResourceState<SectionDetails, ErrorState>>,
    viewModel: SectionViewModel,
    isPartnerAuthorized: State<Boolean>,
    sectionImageUrl: State<String?>,
    selectedLaminationId: State<Int>,
) {
    // Reading each State's value here ties this composable's recomposition to those states; a null
    // image URL is passed on as an empty string.
    ResourceContent(
        state = state.value,
        emptyDataConfig = null,
    ) { sectionDetails ->
        SectionContent(
            isPartnerAuthorized = isPartnerAuthorized.value,
            section = sectionDetails,
            sectionImageUrl = sectionImageUrl.value.orEmpty(),
            selectedLaminationId = selectedLaminationId.value,
            onSubmitClick = viewModel::showContactDialog,
            on3dClick = viewModel::routeToInteractiveModel,
            onLaminationClick = viewModel::selectLamination,
            onSendForMeasurements = viewModel::routeToCreateApplication,
            onCalculationClick = viewModel::routeToCalculator,
            onExampleClick = viewModel::routeToExamples,
        )
    }
}
