/*
 * Acts as a LazyListScope content lambda that emits one item per example and draws each one
 * through the given composable.
 */
package ru.jalrolio.ecosystem.app.feature.sections.examples

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import ru.jalrolio.ecosystem.app.feature.sections.examples.model.SectionExamplePreview

internal class ExamplesLazyListBuilder(
    private val examples: List<SectionExamplePreview>,
    private val content: @Composable (example: SectionExamplePreview) -> Unit
) : ((LazyListScope) -> Unit) {
    override fun invoke(lazyColumn: LazyListScope) {
        val itemContentType: (SectionExamplePreview) -> Any? = { null }
        // No key is set, so items are tracked by their position, and itemContentType gives a null
        // content type for every example.
        lazyColumn.items(count = examples.size,
            key = null,
            contentType = { index -> itemContentType(examples[index]) }) {
            content(examples[it])
        }
    }
}
