/*
 * Callback that navigates up one level with the given NavController.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create

import androidx.navigation.NavController

internal class NavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
