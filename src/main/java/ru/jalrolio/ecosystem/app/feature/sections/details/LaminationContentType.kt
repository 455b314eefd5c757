package ru.jalrolio.ecosystem.app.feature.sections.details

import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution

// Maps a list index to the content type of the lamination at that index.
class LaminationContentType(
    private val contentType: (ColorSolution) -> Any?,
    private val items: List<ColorSolution>
) : (Int) -> Any? {
    /**
     * Same indexing rule as the item key. A null result from contentType is passed through.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
