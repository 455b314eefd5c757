/*
 * Turns the splash screen's loaded signal into navigation: onLoaded dispatches routeToMain through
 * the injected events dispatcher to the view that binds as its listener.
 */
package ru.jalrolio.ecosystem.feature.splash.presentation

import dev.icerock.moko.mvvm.dispatcher.EventsDispatcher
import dev.icerock.moko.mvvm.dispatcher.EventsDispatcherOwner
import dev.icerock.moko.mvvm.viewmodel.ViewModel

import ru.jalrolio.ecosystem.feature.splash.model.SplashRepository

class SplashViewModel(
    override val eventsDispatcher: EventsDispatcher<EventsListener>,
    private val repository: SplashRepository

) : ViewModel(),
    EventsDispatcherOwner<SplashViewModel.EventsListener> {

    fun onLoaded() {
        eventsDispatcher.dispatchEvent { routeToMain() }
    }

    /**
     * Implemented by the view, which receives events the dispatcher delivers.
     */
    interface EventsListener {
        fun routeToMain()
    }
}
