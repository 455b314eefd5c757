/*
 * Draws the lamination at a given index as a 96 dp tall item, marks it selected when its id equals
 * selectedLaminationId, and passes that lamination to the click callback. Its (LazyItemScope, Int)
 * signature matches a lazy list's per-index item content.
 */
package ru.jalrolio.ecosystem.app.feature.sections.details

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.jalrolio.ecosystem.library.entities.sections.ColorSolution

class LaminationItemContent(
    private val items: List<ColorSolution>,
    private val selectedLaminationId: Int,
    private val onLaminationClick: (ColorSolution) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The scope argument is unused, and index must lie within items, because items[index] is
        // read directly on each call.
        LaminationItem(
            lamination = items[index],
            isSelected = selectedLaminationId == items[index].id,
            onLaminationClick = { onLaminationClick(items[index]) },
            modifier = Modifier.height(96.dp)
        )
    }
}
