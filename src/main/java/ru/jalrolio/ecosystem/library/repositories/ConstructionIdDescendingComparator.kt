/*
 * Orders items by Construction id, highest first; every item compared must be a Construction.
 */
package ru.jalrolio.ecosystem.library.repositories

import ru.jalrolio.ecosystem.feature.calculator.model.Construction

class ConstructionIdDescendingComparator<T>: Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues((b as Construction).id, (a as Construction).id)
    }
}
