package ru.jalrolio.ecosystem.app.utils

import ru.jalrolio.ecosystem.library.entities.Screen

/**
 * Sealed class of available router commands that represent a value to indicate that some actions or command should be applied.
 */
sealed class RouteCommand {

    /**
     * Route to the specified screen.
     *
     * @property screen The screen to route to.
     * @property params The array of optional parameters.
     */
    class Route(
        val screen: Screen,
        val params: Array<Int>
    ) : RouteCommand()

    /**
     * Go to the previous screen.
     */
    data object Back : RouteCommand()
}
