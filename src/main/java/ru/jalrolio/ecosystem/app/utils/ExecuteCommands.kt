/*
 * Turns a tap on a menu item into navigation: generateRouteCommands compares the tapped item with
 * the top menu levels and emits Back and Route commands, and navigateFromMenu replays them on the
 * NavController in list order. Each Back pops one destination, so the menu list is expected to
 * match the back stack depth. Each Route maps a Screen plus positional integer params to a route
 * string through the matching screen object. Screens that read params by index throw when a
 * command carries too few of them.
 */
package ru.jalrolio.ecosystem.app.utils

import androidx.navigation.NavController
import ru.jalrolio.ecosystem.app.feature.accessories.AccessoriesScreen
import ru.jalrolio.ecosystem.app.feature.applications.create.CreateApplicationScreen
import ru.jalrolio.ecosystem.app.feature.applications.details.ApplicationDetailsScreen
import ru.jalrolio.ecosystem.app.feature.applications.list.ApplicationsScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionDetails.ConstructionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.calculator.constructionList.ConstructionListScreen
import ru.jalrolio.ecosystem.app.feature.catalog.CatalogScreen
import ru.jalrolio.ecosystem.app.feature.navigation.defaultScreenName
import ru.jalrolio.ecosystem.app.feature.navigation.screenNameWithParams
import ru.jalrolio.ecosystem.app.feature.profile.ProfileScreen
import ru.jalrolio.ecosystem.app.feature.profile.contacts.ContactsScreen
import ru.jalrolio.ecosystem.app.feature.profile.dealers.DealersScreen
import ru.jalrolio.ecosystem.app.feature.profile.education.EducationScreen
import ru.jalrolio.ecosystem.app.feature.profile.service.WindowServiceScreen
import ru.jalrolio.ecosystem.app.feature.sections.details.SectionScreen
import ru.jalrolio.ecosystem.app.feature.sections.examples.SectionExamplesScreen
import ru.jalrolio.ecosystem.app.feature.sections.list.SectionsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.categories.SolutionCategoriesScreen
import ru.jalrolio.ecosystem.app.feature.solutions.details.SolutionDetailsScreen
import ru.jalrolio.ecosystem.app.feature.solutions.list.SolutionsScreen
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionStatus
import ru.jalrolio.ecosystem.library.entities.MenuItem
import ru.jalrolio.ecosystem.library.entities.Screen
import ru.jalrolio.ecosystem.library.entities.TopMenuItem
import ru.jalrolio.ecosystem.library.entities.applications.ApplicationStatus

/**
 * Runs the generated commands in order. isAuthorized affects only Screen.Applications: authorised users
 * get the list (NEW status when no params), others get the create screen.
 */
fun NavController.navigateFromMenu(
    menuItems: List<TopMenuItem>,
    index: Int,
    item: MenuItem,
    isAuthorized: Boolean = false
) {
    // Commands run in generated order: all Backs first, then the single Route, so the new screen
    // lands on the trimmed stack.
    for (command in generateRouteCommands(menuItems, index, item)) {
        when (command) {
            is RouteCommand.Back -> navigateUp()
            is RouteCommand.Route -> {
                // The when is exhaustive over Screen, so every new Screen value needs a branch
                // here; Root is refused with an IllegalStateException from error.
                navigate(
                    when (command.screen) {
                        Screen.Root -> error("Can't route to Root screen")
                        Screen.Catalog -> CatalogScreen.screenName
                        Screen.SolutionCategories -> SolutionCategoriesScreen.screenName
                        // The spread passes the Int array as varargs, so params [5, 7] become
                        // screenNameWithParams(5, 7).
                        Screen.Solutions -> SolutionsScreen.screenNameWithParams(*command.params)
                        Screen.Solution -> SolutionDetailsScreen.screenNameWithParams(*command.params)
                        Screen.Sections -> SectionsScreen.screenName
                        Screen.Section -> SectionScreen.screenNameWithParams(*command.params)
                        // Needs at least three params, used by position; fewer throw
                        // ArrayIndexOutOfBoundsException.
                        Screen.SectionFromSolution -> SectionScreen.screenNameFromSolution(command.params[0], command.params[1], command.params[2])
                        Screen.SectionExamples -> SectionExamplesScreen.screenNameWithParams(*command.params)
                        Screen.SectionExamplesFromSolution -> SectionExamplesScreen.screenNameFromSolution(command.params[0], command.params[1], command.params[2])
                        Screen.Accessories -> AccessoriesScreen.screenName
                        Screen.Profile -> ProfileScreen.screenName
                        Screen.Contacts -> ContactsScreen.screenName
                        Screen.Applications -> {
                            if (isAuthorized) {
                                // An authorised user arriving without ids gets the list filtered
                                // to NEW; with ids the params are forwarded as they are.
                                if (command.params.isEmpty()) {
                                    ApplicationsScreen.screenName(ApplicationStatus.NEW)
                                } else {
                                    ApplicationsScreen.screenNameWithParams(*command.params)
                                }
                            } else {
                                CreateApplicationScreen.screenName
                            }
                        }
                        Screen.CalculatorFromSolution -> TODO("Implement later")
                        Screen.CalculatorFromSection -> TODO("Implement later")
                        Screen.Calculator -> TODO("Implement later")
                        Screen.CalculatorFromSolutionSection -> TODO("Implement later")
                        Screen.Windows -> {
                            ConstructionListScreen.defaultScreenName()
                        }
                        Screen.Dealers -> DealersScreen.screenName
                        Screen.WindowService -> WindowServiceScreen.screenName
                        Screen.ConstructionDetailsDraft -> {
                            // params[1] is a ConstructionStatus ordinal and params[0] is passed
                            // second, the reverse of their array order; an ordinal outside entries
                            // throws.
                            ConstructionDetailsScreen.screenNameFromConstructionList(
                                ConstructionStatus.entries[command.params[1]], command.params[0]
                            )
                        }
                        Screen.ConstructionDetailsSaved -> {
                            ConstructionDetailsScreen.screenNameFromConstructionList(
                                ConstructionStatus.entries[command.params[1]], command.params[0]
                            )
                        }
                        Screen.Application -> ApplicationDetailsScreen.screenName(command.params[0])
                        Screen.Education -> EducationScreen.screenName
                    }
                )
            }
        }
    }
}

// Steps back to the selected top menu level and, if the item differs from it,
// routes to the item's screen with the ids of the preceding menu items.
private fun generateRouteCommands(
    menuItems: List<TopMenuItem>,
    index: Int,
    item: MenuItem
): List<RouteCommand> {
    val commands = mutableListOf<RouteCommand>()
    // An index outside menuItems, negative included, yields no commands, so the tap does nothing.
    val topMenuItem = menuItems.getOrNull(index) ?: return emptyList()
    // One Back per level above the selected one: with three top items and index 0, lastIndex 2
    // minus 0 gives two Backs; tapping the last level gives none.
    repeat(menuItems.lastIndex - index) {
        commands += RouteCommand.Back
    }
    // Tapping the selected level itself, with the same screen and same id, stops after the Backs.
    if (topMenuItem.screen != item.screen || topMenuItem.id != item.id) {
        val lastId = item.id
        // Ids of the items before the selected one, in order, with null ids dropped, so params can
        // be shorter than index.
        val prevIds = menuItems
            .subList(0, index)
            .mapNotNull { it.id }
        val routeParams: Array<Int> = if (lastId == null)
            prevIds.toTypedArray()
        else
            (prevIds + lastId).toTypedArray()

        // This extra Back also pops the selected level, so the item replaces it instead of
        // stacking on top. Example: three items with ids 5, 9, null, index 1, item id 7 gives one
        // Back, prevIds [5], params [5, 7], then Back and Route.
        commands += RouteCommand.Back
        commands += RouteCommand.Route(
            screen = item.screen,
            params = routeParams
        )
    }

    return commands
}
