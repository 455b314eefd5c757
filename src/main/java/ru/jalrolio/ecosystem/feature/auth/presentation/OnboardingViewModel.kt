/*
 * Turns onboarding button presses into one-shot navigation actions and records onboarding
 * completion in the repository before leaving. Each handler launches in viewModelScope and sends
 * an Action that the view collects from actions.
 */
package ru.jalrolio.ecosystem.feature.auth.presentation

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.cFlow
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.auth.model.AuthRepository

class OnboardingViewModel(
  private val repository: AuthRepository
) : ViewModel() {

  /**
   * Buffered so sends suspend only once the buffer fills; receiveAsFlow hands each action to a
   * single collector.
   */
  private val _actions = Channel<Action>(Channel.BUFFERED)
  val actions: CFlow<Action> = _actions.receiveAsFlow().cFlow()

  fun onNextButtonClick() {
    viewModelScope.launch {
      _actions.send(Action.RouteToSecondSlide)
    }
  }

  fun routeToMainScreen() {
    viewModelScope.launch {
      // Both repository calls complete before the action is sent, so the flags are stored before
      // navigation happens.
      repository.onboardingShowed()
      repository.unauthorizedAccessOn()
      _actions.send(Action.RouteToMainScreen)
    }
  }

  fun routeToSignIn() {
    viewModelScope.launch {
      repository.onboardingShowed()
      _actions.send(Action.RouteToSignIn)
    }
  }

  sealed interface Action {
    object RouteToSecondSlide : Action

    object RouteToMainScreen : Action
    object RouteToSignIn : Action
  }
}
