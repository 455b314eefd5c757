/*
 * Saves a construction as a saved construction or a draft and sends a navigation action on
 * _actions carrying the resulting id. The path depends on whether an id was passed, whether the
 * user is authorized and the screenType. With an id, an authorized user's draft is deleted and
 * re-saved as a new construction. A saved construction is stored under its own id, and any other
 * case stores a draft under that id. Without an id, authorized users save a construction and
 * others save a draft. Adding screens then go back with BackToCreateApplication instead of routing
 * forward. On any exception, the details are saved as a draft under the passed id before the error
 * is shown.
 */
package ru.jalrolio.ecosystem.feature.calculator.presentation

import kotlinx.coroutines.launch
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetails
import ru.jalrolio.ecosystem.feature.calculator.model.ConstructionDetailsType
import ru.jalrolio.ecosystem.feature.calculator.presentation.ConstructionDetailsViewModel.Action

internal fun ConstructionDetailsViewModel.routeToCreateApplication(
    id: Int? = null,
    constructionDetails: ConstructionDetails,
) = viewModelCoroutineScope.launch {
    try {
        if (id != null) {
            // An unauthorized user on a draft screen fails this check and reaches the branches
            // below. The draft is deleted before the save, so if the save throws, the catch stores
            // the details as a draft again.
            if (repository.isAuthorized() && screenType is ConstructionDetailsType.Draft) {
                repository.deleteConstructionDraft(id)
                val constructionId = repository.saveConstruction(
                    constructionDetails = constructionDetails,
                    id = null,
                )
                // A null id from the save sends no action, so no navigation happens.
                if (constructionId != null) {
                    _actions.send(Action.RouteToCreateApplication(constructionId))
                }
            } else if (screenType is ConstructionDetailsType.Saved) {
                val constructionId = repository.saveConstruction(
                    constructionDetails = constructionDetails,
                    id = id,
                )
                if (constructionId != null) {
                    _actions.send(Action.RouteToCreateApplication(constructionId))
                }
            } else {
                // A guest's draft keeps its edits under the same id before navigating.
                repository.saveConstructionDraft(constructionDetails, id)
                _actions.send(Action.RouteToCreateApplication(id))
            }
        } else {
            val constructionId = if (repository.isAuthorized()) {
                repository.saveConstruction(constructionDetails, null)
            } else {
                repository.saveConstructionDraft(constructionDetails, null)
            }
            // Here too, a null id from either save skips navigation.
            if (constructionId != null) {
                if (screenType is ConstructionDetailsType.Adding) {
                    _actions.send(Action.BackToCreateApplication(constructionId))
                } else {
                    _actions.send(Action.RouteToCreateApplication(constructionId))
                }
            }
        }
    } catch (exception: Exception) {
        // This draft save runs before showError, so an exception thrown here skips showing the
        // error.
        repository.saveConstructionDraft(constructionDetails, id)
        showError(exception)
    }
}
