/*
 * Bundles a construction-details form into one value: current texts, selections and preview URLs,
 * validation messages, and a callback for each edit, click or checkbox. Values flow into the UI,
 * and user actions flow back only through the lambdas, so the owner of the real state must build a
 * new model to show new plain values.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model

import androidx.compose.runtime.State
import dev.icerock.moko.resources.desc.StringDesc

/**
 * The three error fields are Compose State, so a composable that reads them updates without a new
 * model. The generated equals compares the lambdas by reference.
 */
data class ConstructionFeaturesModel(
    val draftName: String,
    val onDraftNameChanged: (String) -> Unit,

    val nameError: State<StringDesc?>,
    val widthError: State<StringDesc?>,
    val heightError: State<StringDesc?>,

    val sashesData: SashesModel,
    val firstSashClick: () -> Unit,
    val secondSashClick: () -> Unit,
    val thirdSashClick: () -> Unit,
    val fourthSashClick: () -> Unit,

    val widthValue: String,
    val onWidthChanged: (String) -> Unit,
    val heightValue: String,
    val onHeightChanged: (String) -> Unit,

    val onDoubleGlazingClick: () -> Unit,
    val doubleGlazingValue: String,
    val onSectionClick: () -> Unit,
    val sectionValue: String,
    val onLaminationClick: () -> Unit,
    val laminationName: String,
    val laminationPreviewUrl: String?,

    val onFittingClick: () -> Unit,
    val fittingName: String,
    val fittingPreviewUrl: String?,
    val onHouseTypeClick: () -> Unit,
    val houseTypeName: String,

    val isWindowsillSelected: Boolean,
    val onWindowsillCheckChange: (Boolean) -> Unit,
    val isWindowEbbSelected: Boolean,
    val onWindowEbbCheckChange: (Boolean) -> Unit,
    val isWindowSlopeSelected: Boolean,
    val onWindowSlopeCheckChange: (Boolean) -> Unit,
    val isMosquitoNetSelected: Boolean,
    val onMosquitoNetCheckChange: (Boolean) -> Unit
)
