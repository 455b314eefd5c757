/*
 * Lays out a section's details in one vertically scrolling, padded column. The header comes first,
 * with a fixed list of four local features. Below it, a row splits the width between description
 * and help on one side and characteristics on the other. Additional info and examples follow. The
 * selected lamination and the partner flag are supplied by the caller, and every click callback is
 * handed unchanged to the child that raises it.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.sections.details.model.SectionLocalFeature
import ru.jalrolio.ecosystem.app.ui.theme.VekaTheme
import ru.jalrolio.ecosystem.app.ui.widget.layout.FixedHeightRow
import ru.jalrolio.ecosystem.library.entities.sections.SectionDetails

/**
 * Holds no state of its own. Only the examples list is reduced before being passed on; the other
 * section fields go to children as they are.
 */
@Composable
fun SectionContent(
    isPartnerAuthorized: Boolean,
    section: SectionDetails,
    sectionImageUrl: String,
    selectedLaminationId: Int,
    onSubmitClick: () -> Unit,
    on3dClick: () -> Unit,
    onLaminationClick: (Int) -> Unit,

    onSendForMeasurements: () -> Unit,
    onCalculationClick: () -> Unit,
    onExampleClick: () -> Unit
) {
    // Padding is applied after verticalScroll, so it sits inside the scroll container and the 32
    // dp edges scroll together with the content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Features come from getFeaturesList rather than from the section, so every section shows
        // the same four entries. The partner flag is forwarded here and also checked again below.
        SectionMainInfo(
            isPartnerAuthorized = isPartnerAuthorized,

            imageUrl = sectionImageUrl,
            name = section.name,
            features = getFeaturesList(),
            laminations = section.laminations,
            selectedLaminationId = selectedLaminationId,

            isShow3d = section.show3d,
            on3dClick = on3dClick,
            onLaminationClick = onLaminationClick,

            onSendForMeasurements = onSendForMeasurements,
            onCalculationClick = onCalculationClick
        )

        Spacer(modifier = Modifier.height(20.dp))
        // Weights of 2 and 3 split the row width 2:3, so a 500 dp row gives 200 dp to the left
        // column and 300 dp to characteristics. The 20 dp start padding comes after the weight,
        // leaving 280 dp for the characteristics content.
        FixedHeightRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives the description whatever column height remains after the help
                // block and the 20 dp spacing are measured.
                SectionDescription(
                    modifier = Modifier.weight(1f),
                    description = section.description
                )

                // The help block with the submit action is shown only to users without partner
                // authorization. Otherwise the description fills the column by itself.
                if (!isPartnerAuthorized) {
                    SectionHelpContent(
                        onSubmitClick = onSubmitClick
                    )
                }
            }

            SectionCharacteristicsContent(
                modifier = Modifier
                    .weight(3f)
                    .padding(start = 20.dp),
                energyEfficiency = section.energyEfficiency,
                characteristics = section.characteristics
            )
        }

        // Spans the full width below the row, with a 20 dp gap above it.
        SectionAdditionalInfo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            additionalInfoList = section.additionalInfoList
        )

        // Only the first URL and the count are passed on; a section without examples gets an empty
        // URL.
        SectionExamplesContent(
            modifier = Modifier.padding(top = 20.dp),
            examplesCount = section.examplesOfExecutions.size,
            exampleUrl = section.examplesOfExecutions.firstOrNull()?.url.orEmpty(),
            onClick = onExampleClick
        )
    }
}

@Composable
@Preview(showBackground = true)
fun SectionContentPreview() {
    VekaTheme {
    }
}

/**
 * Must be composable because stringResource reads the current resources. The drawable and string
 * pairs are constant and never depend on the section.
 */
@Composable
private fun getFeaturesList(): List<SectionLocalFeature> {
    return listOf(
        SectionLocalFeature(
            imageRes = R.drawable.ic_feature_efficiency,
            name = stringResource(id = R.string.section_visualInfo_energy)
        ),
        SectionLocalFeature(
            imageRes = R.drawable.ic_feature_silence,
            name = stringResource(id = R.string.section_visualInfo_noise)
        ),
        SectionLocalFeature(
            imageRes = R.drawable.ic_feature_gallery,
            name = stringResource(id = R.string.section_visualInfo_design)
        ),
        SectionLocalFeature(
            imageRes = R.drawable.ic_feature_defend,
            name = stringResource(id = R.string.section_visualInfo_strength)
        )
    )
}
