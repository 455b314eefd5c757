/*
 * Runs a staged form for creating an application: `stage` starts at ONE and is moved by the back
 * button, by the three stage holders through the setter lambdas they receive, and by a successful
 * submit. One-off navigation and dialog events go through a buffered channel that the UI collects
 * as `actions`. The stage-three holder gets `createApplication` as a callback. That method gathers
 * every holder's fields, sends them to the repository, and then either sets SUCCESS or emits an
 * error dialog.
 */
package ru.jalrolio.ecosystem.feature.applications.create.presentation

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.permissions.PermissionsController
import dev.icerock.moko.resources.desc.StringDesc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.applications.create.model.ConnectionType
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationRepository
import ru.jalrolio.ecosystem.feature.applications.create.model.CreateApplicationStage
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class CreateApplicationViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: CreateApplicationRepository,
    val permissionsController: PermissionsController,
    strings: CreateApplicationStrings
) : ViewModel() {

    sealed interface Action {
        data object RouteOnSuccess : Action
        data object RouteBack : Action
        data object RouteToCreateConstruction : Action
        data object RouteToSelectConstruction : Action
        data object ShowAddConstructionDialog : Action
        data class ShowRemoveConstructionDialog(val id: Int, val name: String) : Action
        data class ShowConnectionTypeDialog(val selectedType: ConnectionType) : Action
        data object ShowLocationPermissionAlwaysDenied : Action
        data object OpenSystemSettings : Action
        data object GetActualCityName : Action
        data class ShowErrorStateDialog(val error: ErrorState) : Action
        data class ShowErrorDialog(val message: StringDesc) : Action
    }

    /**
     * With `receiveAsFlow`, each action reaches only one collector, and actions sent while nothing
     * collects wait in the buffer. `send` suspends, so every send is wrapped in `launch`.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _stage: MutableLiveData<CreateApplicationStage> = MutableLiveData(CreateApplicationStage.ONE)
    val stage: LiveData<CreateApplicationStage> = _stage.readOnly()

    fun onBackClick() {
        // At ONE or SUCCESS, back leaves the screen; at TWO or THREE it steps back one stage. Any
        // other value, including null, is ignored.
        when (stage.value) {
            CreateApplicationStage.ONE -> viewModelScope.launch {
                _actions.send(Action.RouteBack)
            }

            CreateApplicationStage.TWO -> _stage.value = CreateApplicationStage.ONE
            CreateApplicationStage.THREE -> _stage.value = CreateApplicationStage.TWO
            CreateApplicationStage.SUCCESS -> viewModelScope.launch {
                _actions.send(Action.RouteBack)
            }

            else -> Unit
        }
    }

    fun onSuccessClick() {
        viewModelScope.launch { _actions.send(Action.RouteOnSuccess) }
    }

    private fun createApplication() {
        // The sending flag is raised before the coroutine starts, and the `finally` block clears
        // it on both success and failure.
        stageThreeDH.changeSendingDataState(true)
        viewModelScope.launch {
            try {
                repository.createApplication(
                    stageOneDH.nameField.value(),
                    stageOneDH.cityField.value(),
                    stageOneDH.phoneField.value(),
                    stageOneDH.emailField.value(),
                    stageThreeDH.commentField.value(),
                    stageOneDH.connectionType.value ?: ConnectionType.BOTH,
                    stageTwoDH.constructions.value
                )
                _stage.value = CreateApplicationStage.SUCCESS
            } catch (e: Exception) {
                // The exception is turned into an `ErrorState` by `exceptionHandler` and shown as
                // a dialog, and the stage stays where it was.
                showError(e)
            } finally {
                stageThreeDH.changeSendingDataState(false)
            }
        }
    }

    private fun showError(exception: Exception) {
        viewModelScope.launch {
            _actions.send(
                Action.ShowErrorStateDialog(exceptionHandler.handle(exception))
            )
        }
    }

    /**
     * These holders are declared after `_actions` and `_stage` because Kotlin initializes
     * properties in declaration order. Moving them above would pass a null channel to the
     * constructors.
     */
    val stageOneDH: StageOneDataHolder = StageOneDataHolder(
        repository, strings, viewModelScope, _actions, { stage -> _stage.value = stage }, permissionsController
    )
    val stageTwoDH: StageTwoDataHolder = StageTwoDataHolder(
        repository, strings, viewModelScope, _actions, { stage -> _stage.value = stage }
    )
    val stageThreeDH: StageThreeDataHolder =
        StageThreeDataHolder(strings, { stage -> _stage.value = stage }, ::createApplication)
}
