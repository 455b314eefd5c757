/*
 * Loads the support question list from the repository into a ResourceState LiveData and emits
 * one-shot navigation actions through a buffered channel exposed as a CFlow. Loading starts once
 * in init, again on each refreshData call, and again on the retry handed to the exception handler;
 * each run first resets the state to Loading. Partner authorization mirrors the repository's flow,
 * seeded with the repository's current B2B check.
 */
package ru.jalrolio.ecosystem.feature.support.presentation

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import dev.icerock.moko.mvvm.livedata.asLiveData
import dev.icerock.moko.mvvm.livedata.data
import dev.icerock.moko.mvvm.livedata.error
import dev.icerock.moko.mvvm.livedata.isLoadingState
import dev.icerock.moko.mvvm.livedata.readOnly
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.desc.desc
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.support.model.SupportRepository
import ru.jalrolio.ecosystem.library.entities.PlatformType
import ru.jalrolio.ecosystem.library.entities.support.Question
import ru.jalrolio.ecosystem.library.utils.ErrorState
import ru.jalrolio.ecosystem.library.utils.ExceptionHandler

class SupportViewModel(
    private val exceptionHandler: ExceptionHandler,
    private val repository: SupportRepository,
) : ViewModel() {

    /**
     * Until the flow emits, the value is whatever isB2BUser() returned at construction.
     */
    val isPartnerAuthorized: LiveData<Boolean> = repository.isPartnerAuthorizedFlow.asLiveData(
        viewModelScope,
        repository.isB2BUser()
    )

    /**
     * Buffered so that actions sent before the screen starts collecting are kept; receiveAsFlow
     * delivers each action to one collector, once.
     */
    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

    private val _state = MutableLiveData<ResourceState<List<Question>, ErrorState>>(ResourceState.Loading())
    val state: LiveData<ResourceState<List<Question>, ErrorState>> = _state.readOnly()
    /**
     * These three views derive from _state, so they change only through the writes in loadData.
     */
    val dataState = _state.data()
    val errorState = _state.error()
    val isLoadingState = _state.isLoadingState()

    init {
        loadData()
    }

    fun routeToWriteSupport() {
        // trySend does not suspend, so if the buffer is full this action is dropped, unlike
        // sendAction, which waits inside a coroutine.
        _actions.trySend(Action.RouteToWriteSupport)
    }

    fun routeToSendOrder() {
        _actions.trySend(Action.RouteToSendOrder)
    }

    fun routeToMarket(platformType: PlatformType) {
        // Only IOS and ANDROID map to a store link; any other platform type emits nothing.
        when (platformType) {
            PlatformType.IOS -> sendAction(
                Action.RouteToMarket(
                    url = "https://apps.apple.com/ru/app/sample-app/id0000000000".desc()
                )
            )
            PlatformType.ANDROID -> sendAction(
                Action.RouteToMarket(
                    url = "https://play.google.com/store".desc()
                )
            )
            else -> Unit
        }
    }

    fun refreshData() {
        loadData()
    }

    private fun sendAction(action: Action) {
        viewModelScope.launch {
            _actions.send(action)
        }
    }

    private fun loadData() {
        _state.value = ResourceState.Loading()
        viewModelScope.launch {
            try {
                val result = repository.getQuestions()
                _state.value = ResourceState.Success(result)
            } catch (e: Exception) {
                // The handler turns the exception into an ErrorState and receives loadData as the
                // retry, so a retry repeats the whole Loading-then-fetch cycle.
                _state.value = ResourceState.Failed(
                    exceptionHandler.handle(e) { loadData() }
                )
            }
        }
    }

    interface Action {
        data class RouteToMarket(val url: StringDesc) : Action
        object RouteToWriteSupport : Action
        object RouteToSendOrder : Action
    }
}
