package ru.jalrolio.ecosystem.app.feature.sections.details

import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution

// Maps a list index to the key of the lamination at that index.
class LaminationItemKey(
    private val key: (ColorSolution) -> Any,
    private val items: List<ColorSolution>
) : (Int) -> Any {
    /**
     * The index must be valid for items; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
