/*
 * Drives a window-construction editor screen. It loads a construction by screenType: a stored
 * draft, a saved one, or the repository default. It mirrors that construction into form fields and
 * per-option selected ids, then rebuilds a ConstructionDetails from those selections to save,
 * draft or delete it. Every load runs in viewModelScope, sets _state to Loading and then to
 * Success or Failed, and on success calls setDefaultValues so the form matches the loaded data.
 * The to* lookups turn ids back into option objects using the options held in the current state,
 * so they need a prior successful load. Navigation and dialogs go out as one-shot Action events
 * through _actions.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

import dev.icerock.moko.fields.core.validations.matchRegex
import dev.icerock.moko.fields.core.validations.maxLength
import dev.icerock.moko.fields.core.validations.notBlank
import dev.icerock.moko.fields.livedata.FormField
import dev.icerock.moko.fields.livedata.validations.fieldValidation
import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import io.github.aakira.napier.Napier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.jalrolio.ecosystem.feature.calculator.model.CalculatorRepository
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetailsType
import ru.jalrolio.ecosystem.library.entities.Menu
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionFittings
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionLamination
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionSection
import ru.jalrolio.ecosystem.library.entities.constructions.ConstructionType
import ru.jalrolio.ecosystem.library.entities.constructions.DoubleGlazing
import ru.jalrolio.ecosystem.library.entities.constructions.HouseType
import ru.jalrolio.ecosystem.library.entities.constructions.Sash
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler
import ru.jalrolio.ecosystem.library.utils.Patterns

/**
 * screenType picks which repository call loads the construction, whether deletes are possible
 * (only Draft and Saved carry an id) and how saving behaves when signed out. exceptionHandler
 * turns each caught exception into an ErrorState, with routeToAuth as the callback it may invoke.
 */
class ConstructionDetailsViewModel(
    internal val exceptionHandler: ExceptionHandler,
    internal val repository: CalculatorRepository,
    private val strings: ConstructionStrings,
    internal val screenType: ConstructionDetailsType
) : ViewModel() {

    companion object {
        /**
         * Pause in milliseconds between a finished delete and the ShowDeleteDialog action.
         */
        private const val DELAY = 500L
    }

    /**
     * Events for the screen to act on, routes and dialogs; they pass through _actions and are
     * never kept in state, so each is handled once.
     */
    interface Action {
        object RouteToAuth : Action
        object RouteToBack : Action
        object RouteToAllTypesConstructions : Action
        data class RouteToCreateApplication(val id: Int) : Action
        data class BackToCreateApplication(val id: Int) : Action
        data class ShowAuthorizedDialog(val message: StringDesc) : Action
        data class ShowNotAvailableDialog(val title: StringDesc) : Action
        data class ShowSavedDraftDialog(val error: ErrorState) : Action
        data class ShowDeleteDialog(val title: StringDesc) : Action
        data class ShowErrorDialog(val error: ErrorState) : Action
        data class ShowConfirmDeleteDialog(val title: StringDesc, val message: StringDesc) : Action
    }

    /** The scope the look-alike extensions (loadSashData, routeToCreateApplication) run in. */
    internal val viewModelCoroutineScope get() = viewModelScope

    /**
     * Set synchronously from the repository by fetchMenu during init.
     */
    private val _menu: MutableLiveData<Menu?> = MutableLiveData(null)
    val menu: LiveData<Menu?> = _menu.readOnly()

    /**
     * Capacity -2 is the value of Channel.BUFFERED, so send suspends only when the default buffer
     * is full, and events sent before the screen starts collecting wait in the buffer.
     */
    internal val _actions = Channel<Action>(-2)
    /**
     * receiveAsFlow hands each action to exactly one collector, so a second collector would split
     * the events instead of seeing all of them.
     */
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    /**
     * Starts as Loading because init starts a load at once.
     */
    internal val _state =
        MutableLiveData<ResourceState<ConstructionDetails?, ErrorState>>(ResourceState.Loading())
    val state: LiveData<ResourceState<ConstructionDetails?, ErrorState>> = _state

    /**
     * These follow _state; constructionDetails carries data only while the state is Success, which
     * is why loaders read it before switching to Loading.
     */
    val constructionDetails = _state.data<ConstructionDetails?, ErrorState>()
    val error = _state.error<ConstructionDetails?, ErrorState>()
    val isLoading = _state.isLoadingState<ConstructionDetails?, ErrorState>()

    /**
     * Starts empty and is overwritten by setDefaultValues on each successful load; validateFields
     * checks the name is not blank, at most 256 characters and matches
     * Patterns.constructionNameRegex.
     */
    val nameField = FormField("", fieldValidation {
        notBlank(strings.emptyName)
        maxLength(strings.maxLength, 256)
        matchRegex(strings.wrongSymbols, Patterns.constructionNameRegex)
    })
    /**
     * Width and height must pass the size pattern before a validated save, because
     * buildConstructionDetails converts them with toInt, which throws on non-numeric text.
     */
    val widthField = FormField("", fieldValidation {
        notBlank(strings.emptyWeightField)
        matchRegex(strings.wrongSymbols, Patterns.constructionSizeRegex)
    })
    val heightField = FormField("", fieldValidation {
        notBlank(strings.emptyHeightField)
        matchRegex(strings.wrongSymbols, Patterns.constructionSizeRegex)
    })

    /**
     * -1 stands for nothing chosen yet; setDefaultValues replaces every id after a load, and
     * buildConstructionDetails throws if an id matches no option in the current state.
     */
    private val _selectedTypeId = MutableLiveData(-1)
    val selectedTypeId: LiveData<Int> = _selectedTypeId.readOnly()
    /**
     * One id per sash position, index 0 for position 1; its length follows the loaded
     * construction's sashes.
     */
    private val _selectedSashesIds = MutableLiveData<List<Int>>(listOf())
    val selectedSashesIds: LiveData<List<Int>> = _selectedSashesIds.readOnly()
    private val _selectedSectionId = MutableLiveData(-1)
    val selectedSectionId: LiveData<Int> = _selectedSectionId.readOnly()
    /**
     * Unlike the type, sash and section ids these are writable from outside, so the screen sets
     * them directly without a reload; they are read when the construction is rebuilt or another
     * type or section is loaded.
     */
    val selectedDoubleGlazingId = MutableLiveData(-1)
    val selectedLaminationId = MutableLiveData(-1)
    val selectedFittingsId = MutableLiveData(-1)
    val selectedHouseTypeId = MutableLiveData(-1)
    /**
     * null until the first load; buildConstructionDetails and the merge in the loaders read null
     * as false.
     */
    val isSelectedWindowSill = MutableLiveData<Boolean?>(null)
    val isSelectedWindowEbb = MutableLiveData<Boolean?>(null)
    val isSelectedWindowSlope = MutableLiveData<Boolean?>(null)
    val isSelectedWindowMosquitoNet = MutableLiveData<Boolean?>(null)

    /**
     * fetchMenu finishes before the construction load starts, since getMenu is called
     * synchronously.
     */
    init {
        fetchMenu()
        loadConstruction()
    }

    /**
     * Reloads from the screenType source; setDefaultValues then overwrites the form, so unsaved
     * edits are replaced by the stored values.
     */
    fun refresh() {
        loadConstruction()
    }

    /**
     * number is a 1-based sash position and must lie in 1..size of selectedSashesIds or the
     * indexing throws; picking the id already at that position does nothing.
     */
    fun selectedSash(number: Int, id: Int) {
        if (id == selectedSashesIds.value!![number - 1]) return

        // The value is a read-only List, so a modified copy is built and assigned, which also
        // notifies observers.
        val list = selectedSashesIds.value!!.toMutableList()
        list[number - 1] = id
        _selectedSashesIds.value = list

        // Works from the construction currently held in state, before any reload replaces it.
        loadSashData(constructionDetails.value, number, id)
    }

    /**
     * A click on the section already selected is ignored; the new id is stored before colors load,
     * so a repeat click on it is ignored too.
     */
    fun selectedSection(id: Int) {
        if (id == selectedSectionId.value!!) return

        _selectedSectionId.value = id

        // Fetches colors for the new section, which resets lamination and fittings to the first
        // available options.
        loadSectionColors(id)
    }

    /**
     * Each route helper only enqueues its action from viewModelScope; no state changes.
     */
    fun routeToAllTypes() {
        viewModelScope.launch {
            _actions.send(Action.RouteToAllTypesConstructions)
        }
    }

    fun routeToAuth() {
        viewModelScope.launch {
            _actions.send(Action.RouteToAuth)
        }
    }

    fun routeToBack() {
        viewModelScope.launch {
            _actions.send(Action.RouteToBack)
        }
    }

    fun routeToCreateApplication() {
        // Validation stops the call if any field is invalid; every field still gets its error
        // because validateFields checks all three.
        if (!validateFields()) return

        // null for Adding and any other type without a stored id.
        val id = getIdOrNull(screenType)
        val constructionDetails = buildConstructionDetails()

        // Saves by authorization and screen (a draft stays local when signed out; Adding goes back
        // to the application in progress): see RouteToCreateApplication.kt.
        routeToCreateApplication(id, constructionDetails)
    }

    /**
     * id is the stored construction to overwrite, or null to create a new one.
     */
    fun saveConstruction(id: Int?) {
        if (!validateFields()) return

        val constructionDetails = buildConstructionDetails()

        // Signed-out users may still save when Adding; on every other screen they get a dialog and
        // nothing is saved.
        if (!repository.isAuthorized() && screenType != ConstructionDetailsType.Adding) {
            viewModelScope.launch {
                _actions.send(Action.ShowAuthorizedDialog(strings.needAuthorization))
            }
            return
        }

        viewModelScope.launch {
            try {
                // A draft being saved becomes a new saved construction: the draft is deleted
                // first, then the save runs with a null id. If the save then fails, the catch
                // writes the draft back under the same id.
                if (screenType is ConstructionDetailsType.Draft && id != null) {
                    repository.deleteConstructionDraft(id)
                    repository.saveConstruction(constructionDetails, null)
                } else {
                    repository.saveConstruction(constructionDetails, id)
                }

                // The screen is left only after the save has returned.
                _actions.send(Action.RouteToBack)
            } catch (e: Exception) {
                // On failure the edits are kept as a draft: a Draft screen keeps its id, while
                // Saved and Adding screens create a new draft with a null id.
                if (screenType is ConstructionDetailsType.Draft) {
                    repository.saveConstructionDraft(constructionDetails, id)
                } else {
                    repository.saveConstructionDraft(constructionDetails, null)
                }

                // The save path uses handleSaveConstruction rather than handle, and its error is
                // shown in the saved-draft dialog.
                val error = exceptionHandler.handleSaveConstruction(e) { routeToAuth() }

                _actions.send(Action.ShowSavedDraftDialog(error))
            }
        }
    }

    /**
     * Unlike saveConstruction, no validation runs first; the construction is built before the
     * coroutine starts, so only the repository call is inside the try, and a failure there is only
     * logged.
     */
    fun saveConstructionDraft(id: Int?) {
        val constructionDetails = buildConstructionDetails()

        viewModelScope.launch {
            try {
                repository.saveConstructionDraft(constructionDetails, id)
            } catch (e: Exception) {
                Napier.d("Save construction draft failed: $e")
            }
        }
    }

    fun showDeleteDialog() {
        // Only Draft and Saved screens have something to delete; for others the call returns
        // without an action, and the title is built from the stored id.
        val id = getIdOrNull(screenType) ?: return

        viewModelScope.launch {
            _actions.send(
                Action.ShowConfirmDeleteDialog(
                    title = strings.confirmDeletionTitle(id),
                    message = strings.confirmDeletionMessage
                )
            )
        }
    }

    fun deleteConstruction() {
        val id = getIdOrNull(screenType) ?: return

        viewModelScope.launch {
            try {
                // Deletes from the store that matches screenType; any other type leaves the
                // coroutine without a dialog.
                when (screenType) {
                    is ConstructionDetailsType.Draft -> {
                        repository.deleteConstructionDraft(id)
                    }

                    is ConstructionDetailsType.Saved -> {
                        repository.deleteSavedConstruction(id)
                    }

                    else -> return@launch
                }

                // The dialog comes 500 ms after the delete returns and never on failure, which
                // goes to showError instead.
                delay(DELAY)
                _actions.send(Action.ShowDeleteDialog(strings.deletionTitle(id)))
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Switches the construction type while keeping what the user entered. A typeId equal to the
     * current one is ignored, and since setDefaultValues writes the new type id on success,
     * repeating the same switch does nothing.
     */
    fun loadConstruction(typeId: Int, id: Int?) {
        if (typeId == selectedTypeId.value!!) return

        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val details = repository.getConstructionType(typeId = typeId, id = id)
                // Read before the merge, so typed name, width and height take priority over the
                // new type's values.
                var name: String? = nameField.value()
                val width = widthField.value()
                val height = heightField.value()
                var updateConstructionDetails: ConstructionDetails? = details?.run {
                    // The typed name is kept unless it is empty or already equals the fetched one;
                    // typed "" with fetched "Window" gives "Window", typed "Kitchen" keeps
                    // "Kitchen".
                    if (name.isNullOrEmpty() || name == this.name) name = this.name

                    // Typed text must be numeric here, since no validation runs first; a
                    // NumberFormatException from toInt lands in the catch and sets Failed.
                    val widthValue = if (width.isNotEmpty()) width.toInt() else this.width
                    val heightValue = if (height.isNotEmpty()) height.toInt() else this.height

                    // The chosen double glazing is carried over by looking its id up among the new
                    // type's options; if they lack it, first throws and the load fails.
                    val doubleGlazing: DoubleGlazing =
                        if (selectedDoubleGlazingId.value!! == doubleGlazing.id) {
                            doubleGlazing
                        } else {
                            toDoubleGlazing(selectedDoubleGlazingId.value!!, this)
                        }

                    val houseType: HouseType = if (selectedHouseTypeId.value!! == houseType.id) {
                        houseType
                    } else {
                        toHouseType(selectedHouseTypeId.value!!, this)
                    }

                    // Each flag ends up as the user's choice with null read as false: selected
                    // true and fetched false gives true, selected null and fetched true gives
                    // false, and equal values stay as they are.
                    val isSelectedWindowSill: Boolean =
                        if (isSelectedWindowSill.value == isWindowSill) {
                            isWindowSill
                        } else {
                            isSelectedWindowSill.value ?: false
                        }

                    val isSelectedWindowEbb: Boolean = if (isSelectedWindowEbb.value == isWindowEbb) {
                        isWindowEbb
                    } else {
                        isSelectedWindowEbb.value ?: false
                    }

                    val isSelectedWindowSlope: Boolean =
                        if (isSelectedWindowSlope.value == isWindowSlope) {
                            isWindowSlope
                        } else {
                            isSelectedWindowSlope.value ?: false
                        }

                    val isSelectedWindowMosquitoNet: Boolean =
                        if (isSelectedWindowMosquitoNet.value == isWindowMosquitoNet) {
                            isWindowMosquitoNet
                        } else {
                            isSelectedWindowMosquitoNet.value ?: false
                        }

                    // Only these fields are replaced; type, sashes, section, lamination, fittings
                    // and options come from the fetched data.
                    copy(
                        width = widthValue,
                        height = heightValue,
                        name = name,
                        doubleGlazing = doubleGlazing,
                        houseType = houseType,
                        isWindowSill = isSelectedWindowSill,
                        isWindowEbb = isSelectedWindowEbb,
                        isWindowSlope = isSelectedWindowSlope,
                        isWindowMosquitoNet = isSelectedWindowMosquitoNet
                    )
                }

                // Syncs the form and all selected ids to the merged result before publishing it;
                // with a null result the fields keep their values and Success carries null.
                updateConstructionDetails?.let { setDefaultValues(it) }

                _state.value = ResourceState.Success(updateConstructionDetails)
            } catch (e: Exception) {
                val error = exceptionHandler.handle(e) { routeToAuth() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }

    private fun fetchMenu() {
        _menu.value = repository.getMenu(screenType)
    }

    /**
     * Resolves every selected id to its option object through the to* lookups against the options
     * in the current state, so a prior successful load is needed; lamination and fittings come
     * from the colors options.
     */
    private fun buildConstructionDetails(): ConstructionDetails {
        return ConstructionDetails(
            name = nameField.value(),
            type = toConstructionType(selectedTypeId.value!!),
            sashes = toSashes(selectedSashesIds.value!!),
            width = widthField.value().toInt(),
            height = heightField.value().toInt(),
            doubleGlazing = toDoubleGlazing(selectedDoubleGlazingId.value!!),
            section = toConstructionSection(selectedSectionId.value!!),
            lamination = toConstructionLamination(selectedLaminationId.value!!),
            fittings = toConstructionFittings(selectedFittingsId.value!!),
            houseType = toHouseType(selectedHouseTypeId.value!!),
            isWindowSill = isSelectedWindowSill.value ?: false,
            isWindowEbb = isSelectedWindowEbb.value ?: false,
            isWindowSlope = isSelectedWindowSlope.value ?: false,
            isWindowMosquitoNet = isSelectedWindowMosquitoNet.value ?: false
        )
    }

    /**
     * Draft and Saved fetch by their stored id; any other screen type gets the repository default.
     */
    private fun loadConstruction() {
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val constructionDetails: ConstructionDetails? = when (screenType) {
                    is ConstructionDetailsType.Draft -> {
                        repository.getConstructionDraft(screenType.id)
                    }

                    is ConstructionDetailsType.Saved -> {
                        repository.getSavedConstruction(screenType.id)
                    }

                    else -> {
                        repository.getConstructionDefault()
                    }
                }

                // A null result still becomes Success(null), and the form is left as it was.
                constructionDetails?.let { setDefaultValues(it) }
                _state.value = ResourceState.Success(constructionDetails)
            } catch (e: Exception) {
                // A failed `first { }` lookup is taken to mean the stored construction no longer
                // fits the options. It is deleted and a dialog is shown instead, and unless that
                // delete fails the state is never set and stays Loading.
                if (isNoSuchElement(e)) {
                    // deleteNotAvailableConstruction returns at once for screen types without an
                    // id, so on Adding the state also stays Loading.
                    deleteNotAvailableConstruction()
                } else {
                    val error = exceptionHandler.handle(e) { routeToAuth() }
                    _state.value = ResourceState.Failed(error)
                }
            }
        }
    }

    /**
     * Reloads colors for a section and merges them into the current construction together with the
     * user's pending edits.
     */
    private fun loadSectionColors(sectionId: Int) {
        // Read before the switch to Loading, because constructionDetails holds data only while the
        // state is Success.
        val details = constructionDetails.value
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                val sectionColors = repository.getSectionColors(sectionId)
                val sections = details?.options?.sectionOptions.orEmpty()
                // The section comes from the options held before the reload; an unknown id makes
                // first throw and the state becomes Failed.
                val section = sections.first { it.id == sectionId }

                var name: String? = nameField.value()
                val width = widthField.value()
                val height = heightField.value()
                // If the repository returns no colors, the previous details are published
                // unchanged, and setDefaultValues resets the form and the section id to them.
                var updateConstructionDetails: ConstructionDetails? =
                    sectionColors?.let { colors ->
                        details?.run {
                            if (name.isNullOrEmpty() || name == this.name) name = this.name

                            val widthValue = if (width.isNotEmpty()) width.toInt() else this.width
                            val heightValue =
                                if (height.isNotEmpty()) height.toInt() else this.height

                            val doubleGlazing: DoubleGlazing =
                                if (selectedDoubleGlazingId.value!! == doubleGlazing.id) {
                                    doubleGlazing
                                } else {
                                    toDoubleGlazing(selectedDoubleGlazingId.value!!, this)
                                }

                            // Lamination and fittings reset to the first option of the new colors;
                            // an empty list throws and the load fails.
                            val lamination = sectionColors.laminationOptions.first()
                            val fittings = sectionColors.fittingsOptions.first()

                            val houseType: HouseType =
                                if (selectedHouseTypeId.value!! == houseType.id) {
                                    houseType
                                } else {
                                    toHouseType(selectedHouseTypeId.value!!, this)
                                }

                            val isSelectedWindowSill: Boolean =
                                if (isSelectedWindowSill.value == isWindowSill) {
                                    isWindowSill
                                } else {
                                    isSelectedWindowSill.value ?: false
                                }

                            val isSelectedWindowEbb: Boolean =
                                if (isSelectedWindowEbb.value == isWindowEbb) {
                                    isWindowEbb
                                } else {
                                    isSelectedWindowEbb.value ?: false
                                }

                            val isSelectedWindowSlope: Boolean =
                                if (isSelectedWindowSlope.value == isWindowSlope) {
                                    isWindowSlope
                                } else {
                                    isSelectedWindowSlope.value ?: false
                                }

                            val isSelectedWindowMosquitoNet: Boolean =
                                if (isSelectedWindowMosquitoNet.value == isWindowMosquitoNet) {
                                    isWindowMosquitoNet
                                } else {
                                    isSelectedWindowMosquitoNet.value ?: false
                                }

                            // Besides the merged edits, section, lamination and fittings are
                            // replaced and the new colors go into options, so later lamination and
                            // fittings lookups search the new lists.
                            copy(
                                width = widthValue,
                                height = heightValue,
                                name = name,
                                doubleGlazing = doubleGlazing,
                                houseType = houseType,
                                isWindowSill = isSelectedWindowSill,
                                isWindowEbb = isSelectedWindowEbb,
                                isWindowSlope = isSelectedWindowSlope,
                                isWindowMosquitoNet = isSelectedWindowMosquitoNet,
                                section = section,
                                lamination = lamination,
                                fittings = fittings,
                                options = options?.copy(colorsOptions = colors)
                            )
                        }
                    } ?: details

                updateConstructionDetails?.let { setDefaultValues(it) }

                _state.value = ResourceState.Success(updateConstructionDetails)
            } catch (e: Exception) {
                val error = exceptionHandler.handle(e) { routeToAuth() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }

    // Not called any more: selectedSash uses loadSashData in LoadSashData.kt, which also keeps the
    // typed fields and fetches the new preview.
    private fun loadSashData(number: Int, id: Int) {
        val details = constructionDetails.value
        _state.value = ResourceState.Loading()

        viewModelScope.launch {
            try {
                // Replace the sash at the given position with the chosen option
                val updateConstructionDetails: ConstructionDetails? = details?.run {
                    // sashesOptions holds one option list per sash position; position number - 1
                    // is searched for the id, so number 2 searches index 1.
                    val sash = options?.sashesOptions.orEmpty()[number - 1].first { it.id == id }
                    // toMutableList copies the sashes, so the list in the previous state is left
                    // untouched.
                    copy(sashes = sashes.toMutableList().also { it[number - 1] = sash })
                }

                updateConstructionDetails?.let { setDefaultValues(it) }

                _state.value = ResourceState.Success(updateConstructionDetails)
            } catch (e: Exception) {
                val error = exceptionHandler.handle(e) { routeToAuth() }
                _state.value = ResourceState.Failed(error)
            }
        }
    }

    /**
     * Removes a stored construction that failed to load and tells the user it is no longer
     * available.
     */
    private fun deleteNotAvailableConstruction() {
        val id = getIdOrNull(screenType) ?: return

        viewModelScope.launch {
            try {
                when (screenType) {
                    is ConstructionDetailsType.Draft -> {
                        repository.deleteConstructionDraft(id)
                    }

                    is ConstructionDetailsType.Saved -> {
                        repository.deleteSavedConstruction(id)
                    }

                    else -> return@launch
                }

                _actions.send(
                    Action.ShowNotAvailableDialog(
                        strings.notAvailableConstruction
                    )
                )
            } catch (e: Exception) {
                Napier.d("Delete not available construction failed: $e")
                val error = exceptionHandler.handle(e) { routeToAuth() }
                // Only a failed delete sets the state, replacing the Loading left by
                // loadConstruction.
                _state.value = ResourceState.Failed(error)
            }
        }
    }

    /**
     * Copies a construction into every form field and selected id, and a null name becomes an
     * empty field. Apart from selectedSash and selectedSection, this is the only writer of the
     * type, sash and section ids.
     */
    internal fun setDefaultValues(constructionDetails: ConstructionDetails) {
        nameField.data.value = constructionDetails.name ?: ""
        widthField.data.value = constructionDetails.width.toString()
        heightField.data.value = constructionDetails.height.toString()
        _selectedTypeId.value = constructionDetails.type.id
        _selectedSashesIds.value = constructionDetails.sashes.map { it.id }
        selectedDoubleGlazingId.value = constructionDetails.doubleGlazing.id
        _selectedSectionId.value = constructionDetails.section.id
        selectedLaminationId.value = constructionDetails.lamination.id
        selectedFittingsId.value = constructionDetails.fittings.id
        selectedHouseTypeId.value = constructionDetails.houseType.id
        isSelectedWindowSill.value = constructionDetails.isWindowSill
        isSelectedWindowEbb.value = constructionDetails.isWindowEbb
        isSelectedWindowSlope.value = constructionDetails.isWindowSlope
        isSelectedWindowMosquitoNet.value = constructionDetails.isWindowMosquitoNet
    }

    /**
     * Shows the error as a dialog instead of changing _state, so the loaded data stays on screen.
     */
    internal fun showError(exc: Exception) {
        viewModelScope.launch {
            val error = exceptionHandler.handle(exc) { routeToAuth() }
            _actions.send(Action.ShowErrorDialog(error))
        }
    }

    /**
     * Every field is validated even after one fails, so each shows its own error; a blank name
     * with valid sizes returns false with only the name marked.
     */
    private fun validateFields(): Boolean {
        val fields = listOf(nameField, widthField, heightField)
        var valid = true

        for (field in fields) {
            val validated = field.validate()
            if (valid && !validated) valid = false
        }

        return valid
    }

    /**
     * Position i of sashesIds is looked up only in sashesOptions[i], so the ids list must not be
     * longer than the options list; an id missing at its position throws IllegalStateException via
     * error.
     */
    private fun toSashes(
        sashesIds: List<Int>,
        updateConstructionDetails: ConstructionDetails? = null
    ): List<Sash> {
        val details = updateConstructionDetails ?: constructionDetails.value
        val sashesOptions = details?.options?.sashesOptions.orEmpty()

        return sashesIds.mapIndexed { index, id ->
            sashesOptions[index].firstOrNull { it.id == id } ?: error("Sash not found")
        }
    }

    /**
     * Each to* lookup searches updateConstructionDetails when given, otherwise the state's current
     * details; null options become an empty list, so a missing list and an unknown id both make
     * first throw NoSuchElementException.
     */
    private fun toConstructionType(
        id: Int,
        updateConstructionDetails: ConstructionDetails? = null
    ): ConstructionType {
        val details = updateConstructionDetails ?: constructionDetails.value
        return details?.options?.typeOptions.orEmpty().first { it.id == id }
    }

    /**
     * The loaders pass the freshly fetched details here so the id is found among the new options,
     * not the old ones.
     */
    internal fun toDoubleGlazing(
        id: Int,
        updateConstructionDetails: ConstructionDetails? = null
    ): DoubleGlazing {
        val details = updateConstructionDetails ?: constructionDetails.value
        return details?.options?.doubleGlazingOptions.orEmpty().first { it.id == id }
    }

    internal fun toConstructionSection(
        id: Int,
        updateConstructionDetails: ConstructionDetails? = null
    ): ConstructionSection {
        val details = updateConstructionDetails ?: constructionDetails.value
        return details?.options?.sectionOptions.orEmpty().first { it.id == id }
    }

    /**
     * Lamination and fittings are looked up in colorsOptions, which loadSectionColors replaces
     * when the section changes.
     */
    internal fun toConstructionLamination(
        id: Int,
        updateConstructionDetails: ConstructionDetails? = null
    ): ConstructionLamination {
        val details = updateConstructionDetails ?: constructionDetails.value
        return details?.options?.colorsOptions?.laminationOptions.orEmpty().first { it.id == id }
    }

    internal fun toConstructionFittings(
        id: Int,
        updateConstructionDetails: ConstructionDetails? = null
    ): ConstructionFittings {
        val details = updateConstructionDetails ?: constructionDetails.value
        return details?.options?.colorsOptions?.fittingsOptions.orEmpty().first { it.id == id }
    }

    internal fun toHouseType(
        id: Int,
        updateConstructionDetails: ConstructionDetails? = null
    ): HouseType {
        val details = updateConstructionDetails ?: constructionDetails.value
        return details?.options?.houseTypeOptions.orEmpty().first { it.id == id }
    }

    /**
     * Only Draft and Saved carry a stored id; every other screen type gives null, which the delete
     * paths treat as nothing to delete.
     */
    private fun getIdOrNull(type: ConstructionDetailsType): Int? {
        return when (type) {
            is ConstructionDetailsType.Draft -> type.id
            is ConstructionDetailsType.Saved -> type.id
            else -> null
        }
    }

    /**
     * Matches only the exact message that Kotlin's first { } throws when nothing matches; any
     * other NoSuchElementException is handled as an ordinary error.
     */
    private fun isNoSuchElement(e: java.lang.Exception): Boolean {
        return e is NoSuchElementException && e.message == "Collection contains no element matching the predicate."
    }
}
