/*
 * Holds the state of the second stage of creating an application: a list of constructions, one of
 * them selected and edited through form fields and option LiveData. Switching the selection
 * follows a fixed order. First width and height are validated, then saveSelectedConstruction
 * writes the form back into the current construction, then changeCurrentConstruction loads the
 * next one into the form. Every write goes through updateSelectedConstruction, which replaces the
 * list entry with the same id and the selected value together. Dialog and routing requests go out
 * as actions on the shared channel, and stage changes go through the updateStage callback.
 */
package ru.jalrolio.ecosystem.feature.applications.create.presentation

import dev.icerock.moko.fields.core.validate
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.map
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstruction
import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstructionOptions
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationRepository
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing
import ru.jalrolio.ecosystem.library.utils.Patterns
import ru.jalrolio.ecosystem.library.utils.update
import ru.jalrolio.ecosystem.library.utils.without

class StageTwoDataHolder(
    private val repository: CreateApplicationRepository,
    private val strings: CreateApplicationStrings,
    private val viewModelScope: CoroutineScope,
    private val actions: Channel<CreateApplicationViewModel.Action>,
    private val updateStage: (CreateApplicationStage) -> Unit,
) {

    private val _constructions = MutableLiveData<List<ApplicationConstruction>>(emptyList())
    val constructions: LiveData<List<ApplicationConstruction>> = _constructions.readOnly()

    private val _selectedConstruction = MutableLiveData<ApplicationConstruction?>(null)
    val selectedConstruction: LiveData<ApplicationConstruction?> = _selectedConstruction.readOnly()
    /**
     * Gives -1 while nothing is selected, so a selected construction with id 3 maps to 3 and a
     * null selection maps to -1.
     */
    val selectedConstructionId = _selectedConstruction.map { it?.id ?: -1 }

    private val _constructionName = MutableLiveData("")
    val constructionName: LiveData<String> = _constructionName.readOnly()

    val previewUrl = _selectedConstruction.map { it?.previewUrl }
    val constructionType = _selectedConstruction.map { it?.type?.name }

    private val _isLoadingSelectedConstruction = MutableLiveData(false)
    val isLoadingSelectedConstruction: LiveData<Boolean> = _isLoadingSelectedConstruction

    private val _isEditingConstructionName = MutableLiveData(false)
    val isEditingConstructionName: LiveData<Boolean> = _isEditingConstructionName

    /**
     * The name must be non-blank, at most 256 characters long and match the construction name
     * pattern; it is checked only in onSaveNameClick.
     */
    val nameField = FormField("", fieldValidation {
        notBlank(strings.emptyConstructionName)
        maxLength(strings.maxLength, 256)
        matchRegex(strings.wrongSymbols, Patterns.constructionNameRegex)
    })

    /**
     * The blank check depends on constructions.value at the time validation runs. So an empty
     * width passes while the list is empty and fails once any construction exists; the size
     * pattern is checked in both cases.
     */
    val widthField = FormField("", fieldValidation {
        if (constructions.value.isNotEmpty()) {
            notBlank(strings.emptyWidth)
        }
        matchRegex(strings.wrongSymbols, Patterns.constructionSizeRegex)
    })
    val heightField = FormField("", fieldValidation {
        if (constructions.value.isNotEmpty()) {
            notBlank(strings.emptyHeight)
        }
        matchRegex(strings.wrongSymbols, Patterns.constructionSizeRegex)
    })

    val constructionOptions = _selectedConstruction.map { it?.options }
    val selectedDoubleGlazing = MutableLiveData<DoubleGlazing?>(null)
    val selectedSection = MutableLiveData<ConstructionSection?>(null)
    val selectedLamination = MutableLiveData<ConstructionLamination?>(null)
    val selectedFittings = MutableLiveData<ConstructionFittings?>(null)
    val mosquitoNetEnabled = MutableLiveData(false)
    val installationEnabled = MutableLiveData(false)

    var lastSelectedID = 0

    /**
     * Incremented before each repository call and never decremented. The first added construction
     * gets 1 and the second gets 2, and a failed load still uses up a number.
     */
    private var nextConstructionId = 0

    fun onMosquitoNetClick() {
        mosquitoNetEnabled.value = !mosquitoNetEnabled.value
    }

    fun onInstallationClick() {
        installationEnabled.value = !installationEnabled.value
    }

    /**
     * A failed validation leaves the current construction selected. Otherwise the form is saved
     * into it before switching, so its edits survive even when the id is not in the list.
     */
    fun onConstructionClick(id: Int) {
        if (!formsValidate()) return
        saveSelectedConstruction()
        val newConstruction = constructions.value.find { it.id == id } ?: return
        changeCurrentConstruction(newConstruction)
    }

    fun onRemoveConstructionClick(id: Int, name: String) {
        sendAction(CreateApplicationViewModel.Action.ShowRemoveConstructionDialog(id, name))
    }

    fun removeConstruction(id: Int) {
        // Removing an id that is not in the list leaves the list unchanged.
        _constructions.update { list ->
            list.without { it.id == id }
        }
        // When the selected construction is removed, the selection falls back to the first one
        // that remains, or is cleared when none remain.
        if (_selectedConstruction.value?.id == id) {
            val next = _constructions.value.firstOrNull()
            if (next != null) changeCurrentConstruction(next) else _selectedConstruction.value = null
        }
    }

    fun onAddConstructionClick() {
        sendAction(CreateApplicationViewModel.Action.ShowAddConstructionDialog)
    }

    fun selectConstruction() {
        sendAction(CreateApplicationViewModel.Action.RouteToSelectConstruction)
    }

    fun createConstruction() {
        sendAction(CreateApplicationViewModel.Action.RouteToCreateConstruction)
    }

    /**
     * The loading flag stays true until the coroutine ends; the finally block clears it on success
     * and on failure.
     */
    fun onConstructionAdded(id: Int) {
        _isLoadingSelectedConstruction.value = true
        viewModelScope.launch {
            try {
                nextConstructionId++
                val newConstruction = repository.getConstruction(id, nextConstructionId)
                _constructions.update { it + newConstruction }
                // Runs after the new entry is appended but before the form is overwritten, so the
                // previous selection keeps its edited values. With no selection it returns without
                // changes.
                saveSelectedConstruction()
                changeCurrentConstruction(newConstruction)
            } catch (exception: Exception) {
                sendAction(CreateApplicationViewModel.Action.ShowErrorDialog(strings.addConstructionError))
            } finally {
                _isLoadingSelectedConstruction.value = false
            }
        }
    }

    fun onEditNameClick() {
        _isEditingConstructionName.value = true
    }

    fun onSaveNameClick() {
        if (!nameField.validate()) return
        val name = nameField.data.value
        // With no selection this updates nothing, yet the displayed name below is still set.
        updateSelectedConstruction { copy(name = name) }
        _constructionName.value = name
        nameField.data.value = name
        _isEditingConstructionName.value = false
    }

    /**
     * Discards the edited text by reloading the selected construction's name, or an empty string
     * when nothing is selected.
     */
    fun onCancelSaveNameClick() {
        nameField.data.value = selectedConstruction.value?.name ?: ""
        _isEditingConstructionName.value = false
    }

    /**
     * Going back saves without validating, so an invalid width or height is stored as 0.
     */
    fun onStageTwoBackClick() {
        saveSelectedConstruction()
        updateStage(CreateApplicationStage.ONE)
    }

    /**
     * Moving forward requires both size fields to pass validation first.
     */
    fun onStageTwoNextClick() {
        if (!formsValidate()) return
        saveSelectedConstruction()
        updateStage(CreateApplicationStage.THREE)
    }

    private fun formsValidate(): Boolean {
        val fields = listOf(widthField, heightField)
        // Validating each field on its own makes both run and set their errors before the list
        // call gives the combined result.
        fields.forEach { it.validate() }
        return fields.validate()
    }

    private fun saveSelectedConstruction() {
        updateSelectedConstruction {
            copy(
                width = widthField.data.value.toIntOrNull() ?: 0,
                height = heightField.data.value.toIntOrNull() ?: 0,
                doubleGlazing = selectedDoubleGlazing.value!!,
                section = selectedSection.value!!,
                lamination = selectedLamination.value!!,
                fittings = selectedFittings.value!!,
                isWindowMosquitoNet = mosquitoNetEnabled.value,
                isNeedInstallation = installationEnabled.value
            )
        }
    }

    private fun updateSelectedConstruction(update: ApplicationConstruction.() -> ApplicationConstruction) {
        // Does nothing while no construction is selected.
        val current = _selectedConstruction.value ?: return
        val newConstruction = current.update()

        _constructions.update {
            // The entry is matched by the old id. If the update changed the id, the list still
            // finds the right element.
            it.update(newConstruction) { construction -> construction.id == current.id }
        }
        _selectedConstruction.value = newConstruction
    }

    private fun changeCurrentConstruction(newConstruction: ApplicationConstruction) {
        // Sets the selection first and then copies every field and option from the construction.
        // The form then shows exactly that construction's saved values.
        _selectedConstruction.value = newConstruction
        _constructionName.value = newConstruction.name
        nameField.data.value = newConstruction.name
        mosquitoNetEnabled.value = newConstruction.isWindowMosquitoNet
        installationEnabled.value = newConstruction.isNeedInstallation
        widthField.data.value = newConstruction.width.toString()
        heightField.data.value = newConstruction.height.toString()
        selectedDoubleGlazing.value = newConstruction.doubleGlazing
        selectedSection.value = newConstruction.section
        selectedLamination.value = newConstruction.lamination
        selectedFittings.value = newConstruction.fittings
    }

    private fun sendAction(action: CreateApplicationViewModel.Action) {
        // Sending happens in its own coroutine, so a suspending send never blocks the caller.
        viewModelScope.launch { actions.send(action) }
    }
}
