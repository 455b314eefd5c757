/*
 * Builds the construction-calculator screen as a composable function object. It holds state
 * handles, setters and a view model passed in at construction, and on each composition turns them
 * into two display models that it passes to ConstructorContent. The first model carries the type
 * list, the selected type, sizes with a millimetre unit, the image, a status title, and actions
 * bound to the view model. The second carries form fields, errors, option values and dialog
 * triggers. Each dialog trigger only sets its MutableState flag to true, and four add-on
 * checkboxes are read from the view model's live data.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import dev.icerock.moko.mvvm.livedata.compose.observeAsState
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.R
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionDetailsModel
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionDetailsOption
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionFeaturesModel
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionModel
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.SashesModel
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel

/**
 * Implementing a composable function type lets an instance stand wherever a content lambda taking
 * ConstructionDetails? is expected. Plain String fields such as width and name are fixed when the
 * instance is built, while the State fields are read fresh on every composition.
 */
class ConstructorScreenContent(
    private val optionsData: ConstructionDetailsOption,
    private val selectedTypeId: State<Int>,
    private val width: String,
    private val height: String,
    private val optionsValues: ConstructionDetailsModel,
    private val status: ConstructionStatus,
    private val viewModel: ConstructionDetailsViewModel,
    private val imageUrl: String,
    private val name: String,
    private val nameSetter: (String) -> Unit,
    private val nameError: State<StringDesc?>,
    private val widthError: State<StringDesc?>,
    private val heightError: State<StringDesc?>,
    private val sashesData: SashesModel,
    private val isFirstSashDialogShow: MutableState<Boolean>,
    private val isSecondSashDialogShow: MutableState<Boolean>,
    private val isThirdSashDialogShow: MutableState<Boolean>,
    private val isFourthSashDialogShow: MutableState<Boolean>,
    private val widthSetter: (String) -> Unit,
    private val heightSetter: (String) -> Unit,
    private val isGlazingDialogShow: MutableState<Boolean>,
    private val isSectionDialogShow: MutableState<Boolean>,
    private val isLaminationDialogShow: MutableState<Boolean>,
    private val isFittingsDialogShow: MutableState<Boolean>,
    private val isHouseTypesDialogShow: MutableState<Boolean>,
    private val constructionId: Int,
) : @Composable (ConstructionDetails?) -> Unit {
    @Composable
    override fun invoke(constructionData: ConstructionDetails?) {
        val typeList =
            optionsData.constructionTypeList
        // Reading .value inside invoke subscribes this composition to the selected type, so
        // changing it recomposes the screen.
        val id = selectedTypeId.value
        // The localized unit is appended after a space, so width "1200" shows as 1200 followed by
        // the unit. An empty width shows only the space and the unit.
        val w = width + " " + stringResource(R.string.calculator_mm)
        val h = height + " " + stringResource(R.string.calculator_mm)
        val cName = optionsValues.constructionName
        // Only ADDING gets the adding title; every other status shows the price-calculation title.
        val cStatus = when (status) {
            ConstructionStatus.ADDING -> stringResource(R.string.calculator_addingConstruction)
            else -> stringResource(R.string.calculator_priceCalculation)
        }
        val constructionData = ConstructionModel(
            typeList,
            id,
            LoadConstructionLambda(viewModel, constructionId),
            cName, w, h, imageUrl, cStatus, RouteToCreateApplicationAction(viewModel), RouteToAllTypesAction(viewModel)
        )

        // observeAsState gives null until the live data emits, so the ?: false keeps each add-on
        // unchecked before the first value arrives.
        val isWindowSill =
            (viewModel.isSelectedWindowSill.observeAsState().value ?: false)
        val isWindowEbb =
            (viewModel.isSelectedWindowEbb.observeAsState().value ?: false)
        val isWindowSlope =
            (viewModel.isSelectedWindowSlope.observeAsState().value ?: false)
        val isMosquitoNet =
            (viewModel.isSelectedWindowMosquitoNet.observeAsState().value ?: false)

        // Arguments are positional, so their order must match ConstructionFeaturesModel's
        // constructor. Swapping two lambdas of the same type still compiles but opens the wrong
        // dialog.
        val constructionFeaturesModel = ConstructionFeaturesModel(
            name, nameSetter,
            nameError, widthError,
            heightError,
            sashesData,
            { isFirstSashDialogShow.value = true },
            { isSecondSashDialogShow.value = true },
            { isThirdSashDialogShow.value = true },
            { isFourthSashDialogShow.value = true },
            // width input is limited to 4 characters
            width, { if (it.length <= 4) widthSetter(it) }, height, { heightSetter(it) },
            { isGlazingDialogShow.value = true }, optionsValues.glazingValue,
            { isSectionDialogShow.value = true }, optionsValues.sectionValue,
            { isLaminationDialogShow.value = true },
            optionsValues.laminationName,
            optionsValues.laminationUrl,
            { isFittingsDialogShow.value = true },
            optionsValues.fittingName,
            optionsValues.fittingUrl,
            { isHouseTypesDialogShow.value = true },
            optionsValues.houseTypeName,
            isWindowSill, SetWindowSillSelected(viewModel),
            isWindowEbb, SetWindowEbbSelected(viewModel),
            isWindowSlope, SetWindowSlopeSelected(viewModel),
            isMosquitoNet, SetWindowMosquitoNetSelected(viewModel)
        )

        // The screen content gets only these two models, so any new value must be added to one of
        // them before it can appear on screen.
        ConstructorContent(
            constructionData,
            constructionFeaturesModel
        )
    }
}
