/*
 * Kotlin extensions on NavController that clear or replace the back stack while navigating and
 * pass results between back stack entries through their SavedStateHandle. A value stored by a save
 * function in another entry's handle is read by observeForResult once that entry is current.
 */
package ru.jalrolio.ecosystem.app.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController

fun NavController.popUpTo(route: String) {
    navigate(route) {
        // Pops up to and including the navigation graph, so route becomes the only screen on the
        // back stack.
        popUpTo(graph.id) {
            inclusive = true
        }
    }
}

/** Opens [key] in place of the current screen, which leaves the back stack. */
fun NavController.replaceScreen(key: String) {
    val current = currentDestination?.id
    navigate(key) {
        // With no current destination nothing is popped and key is simply pushed.
        if (current != null) popUpTo(current) { inclusive = true }
    }
}

@Composable
fun <T> NavController.observeForResult(
    key: String,
    onResult: (result: T) -> Unit
) {
    currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
        val result = savedStateHandle.getLiveData<T>(key).observeAsState().value
        if (result != null) {
            // remove both returns and clears the value, so onResult runs once per stored result
            // rather than on every recomposition.
            savedStateHandle.remove<T>(key)?.let(onResult)
        }
    }
}

fun <T> NavController.saveResultToCreateApplicationScreen(key: String, value: T) {
    for (backStackEntry in currentBackStack.value) {
        // Compared against the full route pattern, so every matching entry on the stack receives
        // the value.
        if (backStackEntry.destination.route == "CreateApplicationScreen?selectedId={selectedId}") {
            backStackEntry.savedStateHandle[key] = value
        }
    }
}

fun <T> NavController.saveResultToBackStackScreen(key: String, value: T) {
    previousBackStackEntry?.let {
        it.savedStateHandle[key] = value
    }
}
