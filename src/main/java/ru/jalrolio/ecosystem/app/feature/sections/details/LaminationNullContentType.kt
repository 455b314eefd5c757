package ru.jalrolio.ecosystem.app.feature.sections.details

// Default content type for lamination items: every item has none.
object LaminationNullContentType : (Any?) -> Any? {
    /**
     * The item is ignored, so every item gets the same null result.
     */
    override fun invoke(item: Any?): Any? = null
}
