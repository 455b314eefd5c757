/*
 * Wraps a fixed set of screen inputs as a value of type @Composable () -> Unit. The constructor
 * fields hold every value, setter and dialog flag, and invoke forwards them unchanged to
 * ConstructorScreenContent inside ResourceContent. The dialog flags are MutableState objects
 * passed by reference, so any other holder of the same instance, such as a callback that sets it
 * to false, reads and changes the same flag. Apart from the State fields, values such as width,
 * height, name, imageUrl, status and constructionId are fixed when the object is built, so new
 * plain values need a new instance.
 */
package ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.resources.desc.StringDesc
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionDetailsModel
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.ConstructionDetailsOption
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.model.SashesModel
import ru.jalrolio.ecosystem.app.ui.ResourceContent
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel
import ru.jalrolio.ecosystem.library.utils.ErrorState

// Renders the construction details content for the current resource state.
internal class ConstructionDetailsStateContent(
    private val state: State<ResourceState<
            ConstructionDetails?, ErrorState>>,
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
) : @Composable () -> Unit {
    /**
     * State.value is read at every call, so the content always reflects the current resource
     * state. Reading it during composition also makes this content recompose whenever the state
     * changes.
     */
    @Composable
    override fun invoke() {
        // ResourceContent receives the current ResourceState and null as its second argument. The
        // trailing lambda's parameter, it, is later passed to the composable built by
        // ConstructorScreenContent. How states other than the one that reaches this lambda are
        // shown is decided inside ResourceContent.
        ResourceContent(
            state.value,
            null,
        ) {
            // ConstructorScreenContent is called with named arguments, and its result is invoked
            // with it, so a new value is built each time this lambda runs. Every field is passed
            // through as it is, with none renamed or transformed. Adding a screen input therefore
            // means changing this constructor, this call and ConstructorScreenContent together.
            ConstructorScreenContent(
                optionsData = optionsData,
                selectedTypeId = selectedTypeId,
                width = width,
                height = height,
                optionsValues = optionsValues,
                status = status,
                viewModel = viewModel,
                imageUrl = imageUrl,
                name = name,
                nameSetter = nameSetter,
                nameError = nameError,
                widthError = widthError,
                heightError = heightError,
                sashesData = sashesData,
                isFirstSashDialogShow = isFirstSashDialogShow,
                isSecondSashDialogShow = isSecondSashDialogShow,
                isThirdSashDialogShow = isThirdSashDialogShow,
                isFourthSashDialogShow = isFourthSashDialogShow,
                widthSetter = widthSetter,
                heightSetter = heightSetter,
                isGlazingDialogShow = isGlazingDialogShow,
                isSectionDialogShow = isSectionDialogShow,
                isLaminationDialogShow = isLaminationDialogShow,
                isFittingsDialogShow = isFittingsDialogShow,
                isHouseTypesDialogShow = isHouseTypesDialogShow,
                constructionId = constructionId,
            )(it)
        }
    }
}
