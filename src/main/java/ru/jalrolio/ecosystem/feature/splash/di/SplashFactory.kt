/*
 * Builds SplashViewModel instances, passing each one the caller's events dispatcher together with
 * the splash repository this factory holds.
 */
package ru.jalrolio.ecosystem.feature.splash.di

import dev.icerock.moko.mvvm.dispatcher.EventsDispatcher

import ru.jalrolio.ecosystem.feature.splash.model.SplashRepository
import ru.jalrolio.ecosystem.feature.splash.presentation.SplashViewModel

class SplashFactory(private val repository: SplashRepository) {

  fun createSplashViewModel(eventsDispatcher: EventsDispatcher<SplashViewModel.EventsListener>): SplashViewModel {
    return SplashViewModel(
      eventsDispatcher,
      repository
    )
  }
}
