/*
 * Maps an application construction to a row item, carrying only its id and name.
 */
package ru.jalrolio.ecosystem.app.feature.applications.create.two

import ru.jalrolio.ecosystem.feature.applications.create.model.ApplicationConstruction

fun ApplicationConstruction.toRowItem(): ConstructionRowItem {
    return ConstructionRowItem(id, name)
}
