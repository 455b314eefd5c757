/*
 * Launches a coroutine in the view model's scope that swaps one sash for the option with a given
 * id and rebuilds the construction details from the current form fields and selections. It also
 * fetches sash data from the repository for the selected type and sash ids, and that data becomes
 * the new imageUrl. The rebuilt details are passed to setDefaultValues and then published on
 * _state as Success. Any exception is turned into an error by exceptionHandler and published as
 * Failed. That error carries a reload callback that calls refresh.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

import dev.icerock.moko.mvvm.ResourceState
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails

internal fun ConstructionDetailsViewModel.loadSashData(
    constructionDetails: ConstructionDetails?,
    number: Int,
    id: Int,
) = viewModelCoroutineScope.launch {
    try {
        // number is 1-based, so number 1 reads index 0 of sashesOptions. If the details or options
        // are null, the list is empty, and indexing it throws, which the catch below handles.
        // first throws if no option in that group has the given id.
        val sash = (constructionDetails?.options?.sashesOptions ?: emptyList())[number - 1]
            .first { it.id == id }
        val sashData = repository.getSashData(
            typeId = selectedTypeId.value,
            sashIds = selectedSashesIds.value,
        )
        // Field values are read after the repository call returns, so they reflect the form at
        // that moment.
        val newName = nameField.value()
        val newWidth = widthField.value()
        val newHeight = heightField.value()
        // Replaces the sash at the same 1-based position. If sashes is shorter than number, the
        // assignment throws into the catch. If the details are null, this is null and becomes an
        // empty list below.
        val newSashes = constructionDetails?.sashes?.toMutableList()?.apply { this[number - 1] = sash }
        // Width and height work like this: with width 1000, a field holding "1200" gives 1200 and
        // an empty field keeps 1000. Non-numeric text makes toInt throw, which fails the whole
        // load. Each option keeps its current object when the selected id matches, and otherwise a
        // to… helper builds one from the details. Each flag takes the selected value when it
        // differs, with a null selection becoming false.
        val newConstructionDetails: ConstructionDetails? = constructionDetails?.copy(
            // an empty or unchanged field keeps the current value
            name = if (newName.isEmpty() || newName == constructionDetails.name)
                constructionDetails.name
            else
                newName,
            imageUrl = sashData,
            sashes = newSashes ?: emptyList(),
            width = if (newWidth.isNotEmpty() && newWidth.toInt() != constructionDetails.width)
                newWidth.toInt()
            else
                constructionDetails.width,
            height = if (newHeight.isNotEmpty() && newHeight.toInt() != constructionDetails.height)
                newHeight.toInt()
            else
                constructionDetails.height,
            doubleGlazing = if (selectedDoubleGlazingId.value == constructionDetails.doubleGlazing.id)
                constructionDetails.doubleGlazing
            else
                toDoubleGlazing(selectedDoubleGlazingId.value, constructionDetails),
            section = if (selectedSectionId.value == constructionDetails.section.id)
                constructionDetails.section
            else
                toConstructionSection(selectedSectionId.value, constructionDetails),
            lamination = if (selectedLaminationId.value == constructionDetails.lamination.id)
                constructionDetails.lamination
            else
                toConstructionLamination(selectedLaminationId.value, constructionDetails),
            fittings = if (selectedFittingsId.value == constructionDetails.fittings.id)
                constructionDetails.fittings
            else
                toConstructionFittings(selectedFittingsId.value, constructionDetails),
            houseType = if (selectedHouseTypeId.value == constructionDetails.houseType.id)
                constructionDetails.houseType
            else
                toHouseType(selectedHouseTypeId.value, constructionDetails),
            isWindowSill = if (isSelectedWindowSill.value == constructionDetails.isWindowSill)
                constructionDetails.isWindowSill
            else
                isSelectedWindowSill.value ?: false,
            isWindowEbb = if (isSelectedWindowEbb.value == constructionDetails.isWindowEbb)
                constructionDetails.isWindowEbb
            else
                isSelectedWindowEbb.value ?: false,
            isWindowSlope = if (isSelectedWindowSlope.value == constructionDetails.isWindowSlope)
                constructionDetails.isWindowSlope
            else
                isSelectedWindowSlope.value ?: false,
            isWindowMosquitoNet = if (isSelectedWindowMosquitoNet.value == constructionDetails.isWindowMosquitoNet)
                constructionDetails.isWindowMosquitoNet
            else
                isSelectedWindowMosquitoNet.value ?: false,
        )
        // When the details are null, setDefaultValues is skipped, yet Success is still published
        // with a null value.
        newConstructionDetails?.let {
            setDefaultValues(it)
        }
        _state.value = ResourceState.Success(newConstructionDetails)
    } catch (exception: Exception) {
        // The reload callback calls refresh, like the standalone error callbacks.
        val error = exceptionHandler.handle(exception = exception,
            onReload = {
                refresh()
            })
        _state.value = ResourceState.Failed(error)
    }
}
